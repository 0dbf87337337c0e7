/*
 * Declares injection methods for EvalFragment and MyRatingFragment; an implementing component
 * fills their dependencies.
 */
package com.obbetra.melo.di;

import com.obbetra.melo.fragments.EvalFragment;
import com.obbetra.melo.fragments.MyRatingFragment;

public interface EvalFragmentInjector {

    void injectEvalFragment(EvalFragment frag);

    void injectMyRatingFragment(MyRatingFragment frag);

}
