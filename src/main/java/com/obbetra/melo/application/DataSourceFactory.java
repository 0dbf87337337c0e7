/*
 * Exposes AppModule.provideDataSource as a Dagger Factory. The module method builds a new
 * ServiceLauncher on each call, but the component caches this factory's result with DoubleCheck,
 * so only one is created per component.
 */
package com.obbetra.melo.application;

import com.obbetra.melo.utils.ServiceLauncher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataSourceFactory implements Factory<ServiceLauncher> {
  private final AppModule module;

  public DataSourceFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override public ServiceLauncher get() {
    return provideDataSource();
  }

  public ServiceLauncher provideDataSource() {
    return Preconditions.checkNotNull(
        module.provideDataSource(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ServiceLauncher> create(AppModule module) {
    return new DataSourceFactory(module);
  }
}
