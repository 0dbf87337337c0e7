/*
 * Child injector contract with one inject method for an UnlockMatchDialog.
 */
package com.obbetra.melo.di;

import com.obbetra.melo.uis.UnlockMatchDialog;

public interface MatchViewInjector {

	void inject(UnlockMatchDialog target);
}
