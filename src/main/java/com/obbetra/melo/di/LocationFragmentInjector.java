/*
 * Declares the one method through which a component fills a LocationFragment's dependencies.
 */
package com.obbetra.melo.di;

import com.obbetra.melo.fragments.LocationFragment;

public interface LocationFragmentInjector {

    void injectLocationFragment(LocationFragment frag);

}
