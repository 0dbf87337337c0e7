/*
 * Dagger factory for RxPermissions. Each get() obtains a BaseActivity from its provider, passes it
 * to ActivityModule.provideHelper and returns the non-null result.
 */
package com.obbetra.melo.di.dagger.module;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.obbetra.melo.activities.base.BaseActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideServiceFactory implements Factory<RxPermissions> {
  private final ActivityModule module;

  private final Provider<BaseActivity> activityProvider;

  public ProvideServiceFactory(ActivityModule module, Provider<BaseActivity> activityProvider) {
    assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public RxPermissions get() {
    // The activity is fetched before provideHelper runs, so it must be available whenever
    // permissions are requested through this factory; a null from the module throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideHelper(activityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RxPermissions> create(
      ActivityModule module, Provider<BaseActivity> activityProvider) {
    return new ProvideServiceFactory(module, activityProvider);
  }
}
