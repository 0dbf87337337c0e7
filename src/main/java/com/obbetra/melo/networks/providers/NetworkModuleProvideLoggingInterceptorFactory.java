/*
 * Adapts NetworkModule.provideLoggingInterceptor to Dagger's Factory<HttpLoggingInterceptor>. Each
 * get call returns a new BODY-level interceptor, with null rejected by NullPointerException.
 */
package com.obbetra.melo.networks.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModuleProvideLoggingInterceptorFactory
    implements Factory<HttpLoggingInterceptor> {
  private final NetworkModule module;

  public NetworkModuleProvideLoggingInterceptorFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return Preconditions.checkNotNull(
        module.provideLoggingInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpLoggingInterceptor> create(NetworkModule module) {
    return new NetworkModuleProvideLoggingInterceptorFactory(module);
  }
}
