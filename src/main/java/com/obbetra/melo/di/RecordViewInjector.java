/*
 * Child injector contract with one inject method for a RecordDialog.
 */
package com.obbetra.melo.di;

import com.obbetra.melo.uis.RecordDialog;

public interface RecordViewInjector {
	void inject(RecordDialog target);
}
