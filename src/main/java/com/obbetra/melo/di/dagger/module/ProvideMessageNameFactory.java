/*
 * Dagger factory that returns the name string held by MessageModule, through getName, on each
 * get().
 */
package com.obbetra.melo.di.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideMessageNameFactory implements Factory<String> {
  private final MessageModule module;

  public ProvideMessageNameFactory(MessageModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    // A MessageModule built with a null name makes every request fail here with
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.getName(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(MessageModule module) {
    return new ProvideMessageNameFactory(module);
  }
}
