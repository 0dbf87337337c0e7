/*
 * Declares the one method through which a component fills an InfoFragment's dependencies.
 */
package com.obbetra.melo.di;

import com.obbetra.melo.fragments.InfoFragment;

public interface InfoFragmentInjector {

    void injectInfoFragment(InfoFragment frag);

}
