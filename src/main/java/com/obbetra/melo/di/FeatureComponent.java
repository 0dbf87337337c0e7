/*
 * Parent injector contract: three methods each take a module and return a narrower injector for
 * one dialog type, and one method receives a BaseActivity.
 */
package com.obbetra.melo.di;

import com.obbetra.melo.activities.base.BaseActivity;
import com.obbetra.melo.di.dagger.module.MatchUserModule;
import com.obbetra.melo.di.dagger.module.PairModule;
import com.obbetra.melo.di.base.StringModule;

public interface FeatureComponent {

	RecordViewInjector recordViewInjector(StringModule stringModule);

	UserListViewInjector userListInjector(PairModule userListModule);

	MatchViewInjector matchInjector(MatchUserModule matchUserModule);

	void inject(BaseActivity baseActivity);
}
