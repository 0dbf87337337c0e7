/*
 * Passes its key to StringModule and declares nothing more.
 */
package com.obbetra.melo.di.dagger.module;

import com.obbetra.melo.di.base.StringModule;

public class ProfileModule  extends StringModule {

    public ProfileModule(String key) {
        super(key);
    }

}
