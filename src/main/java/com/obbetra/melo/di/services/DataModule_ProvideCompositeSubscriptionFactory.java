/*
 * Dagger factory that returns a new CompositeSubscription on each get, so injected holders never
 * share one and unsubscribing one leaves the others untouched; a null from the module raises
 * NullPointerException.
 */
package com.obbetra.melo.di.services;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.subscriptions.CompositeSubscription;

public final class DataModule_ProvideCompositeSubscriptionFactory implements Factory<CompositeSubscription> {
  private final DataModule module;

  public DataModule_ProvideCompositeSubscriptionFactory(DataModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CompositeSubscription get() {
    return Preconditions.checkNotNull(module.provideCompositeSubscription(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CompositeSubscription> create(DataModule module) {
    return new DataModule_ProvideCompositeSubscriptionFactory(module);
  }
}
