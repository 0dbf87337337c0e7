/*
 * Dagger factory for RatingContract.RatingView. Each get() pulls a RatingPresenter from the
 * provider, passes it to AuthModule.provideAuthService and returns the result after a non-null
 * check. Whether the presenter is new on each call depends on how the provider is scoped.
 */
package com.obbetra.melo.di.dagger.module;

import com.obbetra.melo.rating.RatingContract;
import com.obbetra.melo.rating.RatingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideAuthHelperFactory implements Factory<RatingContract.RatingView> {
  private final AuthModule module;

  private final Provider<RatingPresenter> provider;

  public ProvideAuthHelperFactory(AuthModule module, Provider<RatingPresenter> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public RatingContract.RatingView get() {
    // provider.get() runs first, so a failure while building the presenter surfaces before the
    // module method is reached.
    return Preconditions.checkNotNull(
        module.provideAuthService(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RatingContract.RatingView> create(
      AuthModule module, Provider<RatingPresenter> provider) {
    return new ProvideAuthHelperFactory(module, provider);
  }
}
