/*
 * Adapts AppModule.provideContext to Dagger's Factory interface so the component can wrap it in a
 * caching provider.
 */
package com.obbetra.melo.application;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final AppModule module;

  public ContextFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override public Context get() {
    return provideContext();
  }

  public Context provideContext() {
    // checkNotNull throws a NullPointerException carrying this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(AppModule module) {
    return new ContextFactory(module);
  }
}
