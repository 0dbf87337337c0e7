/*
 * Supplies the PermissionHelper binding by getting the LocationHelper from utilsProvider and
 * passing it to AppModule.provideStorage, which returns that same object. Through the cached
 * preferencesProvider, the component therefore hands out one shared instance for both types.
 */
package com.obbetra.melo.application;

import com.obbetra.melo.utils.LocationHelper;
import com.obbetra.melo.utils.permissions.PermissionHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorageBindingFactory implements Factory<PermissionHelper> {
  private final AppModule module;
  private final Provider<LocationHelper> utilsProvider;

  public StorageBindingFactory(AppModule module, Provider<LocationHelper> utilsProvider) {
    assert module != null;
    this.module = module;
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
  }

  @Override public PermissionHelper get() {
    return provideStorage();
  }

  public PermissionHelper provideStorage() {
    // checkNotNull turns a null from the module into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideStorage(utilsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PermissionHelper> create(
      AppModule module, Provider<LocationHelper> utilsProvider) {
    return new StorageBindingFactory(module, utilsProvider);
  }
}
