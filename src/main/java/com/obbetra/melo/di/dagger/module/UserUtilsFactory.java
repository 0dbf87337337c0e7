/*
 * Builds a PhotoPicker on each get by fetching the activity and then the RxPermissions from their
 * providers and passing both to UserModule.provideUserUtils, which constructs a new picker. A null
 * result throws NullPointerException with the shown message. Since nothing is cached, every call
 * gives a new PhotoPicker.
 */
package com.obbetra.melo.di.dagger.module;

import com.obbetra.melo.activities.base.BaseActivity;
import com.obbetra.melo.utils.PhotoPicker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserUtilsFactory implements Factory {
  private final UserModule module;
  private final Provider<BaseActivity> activityProvider;
  /**
   * Supplies the RxPermissions instance that becomes the picker's second constructor argument.
   */
  private final Provider<com.tbruyelle.rxpermissions.RxPermissions> contextProvider;

  public UserUtilsFactory(UserModule module, Provider<BaseActivity> activityProvider, Provider<com.tbruyelle.rxpermissions.RxPermissions> contextProvider) {
    assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    return provideUserUtils();
  }

  public PhotoPicker provideUserUtils() {
    return Preconditions.checkNotNull(module.provideUserUtils(activityProvider.get(), contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PhotoPicker> create(UserModule module, Provider<BaseActivity> activityProvider, Provider<com.tbruyelle.rxpermissions.RxPermissions> contextProvider) {
    return new UserUtilsFactory(module, activityProvider, contextProvider);
  }
}
