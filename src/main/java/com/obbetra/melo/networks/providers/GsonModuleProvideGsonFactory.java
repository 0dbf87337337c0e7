/*
 * Adapts GsonModule.provideGson to Dagger's Factory<Gson>. Each get call builds a fresh Gson and
 * throws NullPointerException with the given message if the module returns null.
 */
package com.obbetra.melo.networks.providers;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonModuleProvideGsonFactory implements Factory<Gson> {
  private final GsonModule module;

  public GsonModuleProvideGsonFactory(GsonModule module) {
    // The assert runs only when the JVM has assertions enabled; otherwise a null module fails
    // later, at get.
    assert module != null;
    this.module = module;
  }

  @Override
  public Gson get() {
    return Preconditions.checkNotNull(
        module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(GsonModule module) {
    return new GsonModuleProvideGsonFactory(module);
  }
}
