/*
 * Child injector contract with one inject method for a PurchaseDialog.
 */
package com.obbetra.melo.di;

import com.obbetra.melo.uis.PurchaseDialog;

public interface UserListViewInjector {
	void inject(PurchaseDialog target);
}
