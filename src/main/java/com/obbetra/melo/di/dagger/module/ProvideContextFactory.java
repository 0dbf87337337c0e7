/*
 * Dagger factory that returns ActivityModule.provideContext() on every get(), rejecting null with
 * a NullPointerException.
 */
package com.obbetra.melo.di.dagger.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideContextFactory implements Factory<Context> {
  private final ActivityModule module;

  public ProvideContextFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor; each call makes a fresh factory, so a caller that needs one
   * shared factory must keep the result.
   */
  public static Factory<Context> create(ActivityModule module) {
    return new ProvideContextFactory(module);
  }
}
