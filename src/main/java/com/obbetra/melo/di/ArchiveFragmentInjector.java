/*
 * Contract for filling an ArchiveFragment's dependencies through a single inject call.
 */
package com.obbetra.melo.di;

import com.obbetra.melo.fragments.ArchiveFragment;

public interface ArchiveFragmentInjector {

    void inject(ArchiveFragment archiveFragment);
}
