/*
 * Adapts NetworkModule.provideRetrofitBuilder to Dagger's Factory<Retrofit.Builder>. On each get
 * it resolves a Gson and a ThreadPoolExecutor from their providers and hands both to the module.
 * That produces a builder with converter, call adapter and callback executor already set; a null
 * result becomes NullPointerException.
 */
package com.obbetra.melo.networks.providers;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ThreadPoolExecutor;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModuleProvideRetrofitBuilderFactory
    implements Factory<Retrofit.Builder> {
  private final NetworkModule module;

  /**
   * Supplies the Gson that the module wraps in a GsonConverterFactory.
   */
  private final Provider<Gson> gsonProvider;

  /**
   * Supplies the callback executor; if this is backed by NetworkModuleProvideExecutorFactory, each
   * get creates a new pool.
   */
  private final Provider<ThreadPoolExecutor> executorProvider;

  public NetworkModuleProvideRetrofitBuilderFactory(
      NetworkModule module,
      Provider<Gson> gsonProvider,
      Provider<ThreadPoolExecutor> executorProvider) {
    assert module != null;
    this.module = module;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
  }

  /**
   * Gson is resolved before the executor, following the argument order of provideRetrofitBuilder.
   */
  @Override
  public Retrofit.Builder get() {
    return Preconditions.checkNotNull(
        module.provideRetrofitBuilder(gsonProvider.get(), executorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit.Builder> create(
      NetworkModule module,
      Provider<Gson> gsonProvider,
      Provider<ThreadPoolExecutor> executorProvider) {
    return new NetworkModuleProvideRetrofitBuilderFactory(module, gsonProvider, executorProvider);
  }
}
