/*
 * Contract with a single inject method receiving a TodaySetListFragment instance.
 */
package com.obbetra.melo.di;

import com.obbetra.melo.fragments.TodaySetListFragment;

public interface TodaySetListFragmentInjector {
	void inject(TodaySetListFragment todaySetListFragment);
}
