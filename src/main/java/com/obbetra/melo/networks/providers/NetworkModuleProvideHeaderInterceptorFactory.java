/*
 * Adapts NetworkModule.provideHeaderInterceptor to Dagger's Factory<Interceptor>. It draws a
 * DeviceInfo from its provider on each get call and passes it to the module. The result is a new
 * HeaderInterceptor, and a null result becomes NullPointerException.
 */
package com.obbetra.melo.networks.providers;

import com.obbetra.melo.utils.DeviceInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class NetworkModuleProvideHeaderInterceptorFactory implements Factory<Interceptor> {
  private final NetworkModule module;

  /**
   * This provider is consulted lazily inside get, so building this factory does not yet create a
   * DeviceInfo.
   */
  private final Provider<DeviceInfo> deviceInfoProvider;

  public NetworkModuleProvideHeaderInterceptorFactory(
      NetworkModule module, Provider<DeviceInfo> deviceInfoProvider) {
    assert module != null;
    this.module = module;
    assert deviceInfoProvider != null;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  /**
   * Every call yields a new interceptor bound to whatever DeviceInfo the provider returns at that
   * moment.
   */
  @Override
  public Interceptor get() {
    return Preconditions.checkNotNull(
        module.provideHeaderInterceptor(deviceInfoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Interceptor> create(
      NetworkModule module, Provider<DeviceInfo> deviceInfoProvider) {
    return new NetworkModuleProvideHeaderInterceptorFactory(module, deviceInfoProvider);
  }
}
