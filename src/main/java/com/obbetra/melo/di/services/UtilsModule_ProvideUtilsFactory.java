/*
 * Dagger factory that builds a UserRepository on each get, first pulling an ApiExecutor from the
 * supplied provider and passing it to the module. Whether that executor is shared depends on how
 * the provider is scoped; a null repository raises NullPointerException.
 */
package com.obbetra.melo.di.services;

import com.obbetra.melo.networks.ApiExecutor;
import com.obbetra.melo.utils.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilsModule_ProvideUtilsFactory implements Factory<UserRepository> {
  private final UtilsModule module;
  /**
   * Resolved lazily, only when get runs.
   */
  private final Provider<ApiExecutor> provider;

  public UtilsModule_ProvideUtilsFactory(UtilsModule module, Provider<ApiExecutor> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public UserRepository get() {
    return Preconditions.checkNotNull(
        module.provideUtils(
            provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserRepository> create(UtilsModule module, Provider<ApiExecutor> provider) {
    return new UtilsModule_ProvideUtilsFactory(module, provider);
  }
}
