/*
 * Dagger factory that returns the RatingControls held by AuthModule, through getAuthService, each
 * time get() is called.
 */
package com.obbetra.melo.di.dagger.module;

import com.obbetra.melo.rating.RatingContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideAuthServiceFactory implements Factory<RatingContract.RatingControls> {
  private final AuthModule module;

  public ProvideAuthServiceFactory(AuthModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RatingContract.RatingControls get() {
    // A module built with a null RatingControls makes this check throw NullPointerException on
    // every request.
    return Preconditions.checkNotNull(
        module.getAuthService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RatingContract.RatingControls> create(AuthModule module) {
    return new ProvideAuthServiceFactory(module);
  }
}
