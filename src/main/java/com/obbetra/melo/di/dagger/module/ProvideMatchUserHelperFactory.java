/*
 * Dagger factory for ItemActions backed by the match-user adapter. Each get() takes a
 * MatchRecyclerFactory from the provider and returns it via ChatModule.provideMatchUserHelper,
 * which returns its argument.
 */
package com.obbetra.melo.di.dagger.module;

import com.obbetra.melo.recyclerviews.adapters.MatchRecyclerFactory;
import com.obbetra.melo.recyclerviews.adapters.listeners.ItemActions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideMatchUserHelperFactory implements Factory<ItemActions> {
  private final ChatModule module;

  private final Provider<MatchRecyclerFactory> provider;

  public ProvideMatchUserHelperFactory(
      ChatModule module, Provider<MatchRecyclerFactory> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public ItemActions get() {
    // Yields the provider's object as ItemActions; if the provider returns null,
    // NullPointerException is thrown with the message below.
    return Preconditions.checkNotNull(
        module.provideMatchUserHelper(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ItemActions> create(
      ChatModule module, Provider<MatchRecyclerFactory> provider) {
    return new ProvideMatchUserHelperFactory(module, provider);
  }
}
