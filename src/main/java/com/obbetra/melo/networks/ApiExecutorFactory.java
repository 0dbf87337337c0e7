/*
 * Dagger factory that builds a new ApiExecutor on every get(), pulling the OkHttp and Retrofit
 * builders from their providers at that moment.
 */
package com.obbetra.melo.networks;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiExecutorFactory implements Factory<ApiExecutor> {
  private final Provider<OkHttpClient.Builder> clientBuilderProvider;
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public ApiExecutorFactory(Provider<OkHttpClient.Builder> clientBuilderProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    // These checks run only with JVM assertions enabled; otherwise a null provider is stored and
    // only surfaces when get() calls it.
    assert clientBuilderProvider != null;
    this.clientBuilderProvider = clientBuilderProvider;
    assert retrofitBuilderProvider != null;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public ApiExecutor get() {
    return new ApiExecutor(clientBuilderProvider.get(), retrofitBuilderProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static Factory<ApiExecutor> create(Provider<OkHttpClient.Builder> clientBuilderProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new ApiExecutorFactory(clientBuilderProvider, retrofitBuilderProvider);
  }
}
