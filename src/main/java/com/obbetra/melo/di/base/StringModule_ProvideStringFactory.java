/*
 * Dagger factory that returns the module's string on each get, failing with NullPointerException
 * when the module was built with null.
 */
package com.obbetra.melo.di.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StringModule_ProvideStringFactory implements Factory<String> {
  private final StringModule module;

  public StringModule_ProvideStringFactory(StringModule module) {
    // Checked only when the JVM runs with assertions enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(module.provideString(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(StringModule module) {
    return new StringModule_ProvideStringFactory(module);
  }
}
