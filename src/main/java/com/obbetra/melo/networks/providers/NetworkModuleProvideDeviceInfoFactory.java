/*
 * Adapts NetworkModule.provideDeviceInfo to Dagger's Factory<DeviceInfo>. It stores the module and
 * a Context provider. Each get call pulls a Context, builds a new DeviceInfo and rejects a null
 * result with NullPointerException.
 */
package com.obbetra.melo.networks.providers;

import android.content.Context;

import com.obbetra.melo.utils.DeviceInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModuleProvideDeviceInfoFactory implements Factory<DeviceInfo> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public NetworkModuleProvideDeviceInfoFactory(
      NetworkModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * The Context is fetched at get time, not at construction, so the provider is consulted on every
   * call.
   */
  @Override
  public DeviceInfo get() {
    return Preconditions.checkNotNull(
        module.provideDeviceInfo(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeviceInfo> create(
      NetworkModule module, Provider<Context> contextProvider) {
    return new NetworkModuleProvideDeviceInfoFactory(module, contextProvider);
  }
}
