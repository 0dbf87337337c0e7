/*
 * Adapts NetworkModule.provideOkHttpBuilder to Dagger's Factory<OkHttpClient.Builder>. It holds
 * providers for the header interceptor and the logging interceptor. On each get it resolves both
 * and passes them to the module, which decides whether logging is attached. The result is a new,
 * mutable builder per call.
 */
package com.obbetra.melo.networks.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModuleProvideOkHttpBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final NetworkModule module;

  /**
   * Resolved on every get, so each builder receives its own header interceptor instance if the
   * provider creates new ones.
   */
  private final Provider<Interceptor> headerInterceptorProvider;

  /**
   * Always resolved, even when Logger.isDebugEnabled() is false and the module then leaves the
   * logging interceptor unused.
   */
  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public NetworkModuleProvideOkHttpBuilderFactory(
      NetworkModule module,
      Provider<Interceptor> headerInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    assert module != null;
    this.module = module;
    assert headerInterceptorProvider != null;
    this.headerInterceptorProvider = headerInterceptorProvider;
    assert loggingInterceptorProvider != null;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  /**
   * Both providers are called before the module method runs, header first and then logging,
   * matching the argument order.
   */
  @Override
  public OkHttpClient.Builder get() {
    return Preconditions.checkNotNull(
        module.provideOkHttpBuilder(
            headerInterceptorProvider.get(), loggingInterceptorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient.Builder> create(
      NetworkModule module,
      Provider<Interceptor> headerInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    return new NetworkModuleProvideOkHttpBuilderFactory(
        module, headerInterceptorProvider, loggingInterceptorProvider);
  }
}
