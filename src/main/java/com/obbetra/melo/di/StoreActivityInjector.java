/*
 * Contract with a single inject method receiving a StoreActivity instance.
 */
package com.obbetra.melo.di;

import com.obbetra.melo.activities.StoreActivity;

public interface StoreActivityInjector {
	void inject(StoreActivity storeActivity);
}
