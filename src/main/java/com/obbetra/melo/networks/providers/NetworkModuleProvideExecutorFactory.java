/*
 * Adapts NetworkModule.provideExecutor to Dagger's Factory<ThreadPoolExecutor>, null-checking the
 * result.
 */
package com.obbetra.melo.networks.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ThreadPoolExecutor;

public final class NetworkModuleProvideExecutorFactory implements Factory<ThreadPoolExecutor> {
  private final NetworkModule module;

  public NetworkModuleProvideExecutorFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * Each call creates a separate thread pool, because provideExecutor builds a new
   * ThreadPoolExecutor every time.
   */
  @Override
  public ThreadPoolExecutor get() {
    return Preconditions.checkNotNull(
        module.provideExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ThreadPoolExecutor> create(NetworkModule module) {
    return new NetworkModuleProvideExecutorFactory(module);
  }
}
