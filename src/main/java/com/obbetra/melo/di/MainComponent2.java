/*
 * Declares injection for MainActivity and two methods that take a module and return a
 * RecordViewInjector or MatchViewInjector built from it.
 */
package com.obbetra.melo.di;

import com.obbetra.melo.activities.MainActivity;
import com.obbetra.melo.di.dagger.module.MatchUserModule;
import com.obbetra.melo.di.base.StringModule;

public interface MainComponent2 {
    void injectMainActivity(MainActivity activity);

    RecordViewInjector recordSubcomponent(StringModule stringModule);

    MatchViewInjector matchUserSubcomponent(MatchUserModule matchUserModule);

}
