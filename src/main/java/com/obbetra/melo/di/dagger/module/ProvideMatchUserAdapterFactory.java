/*
 * Dagger factory for MatchRecyclerFactory. Each get() takes one from the provider and returns it
 * through ChatModule.provideMatchUserAdapter, which hands its argument back unchanged.
 */
package com.obbetra.melo.di.dagger.module;

import com.obbetra.melo.recyclerviews.adapters.MatchRecyclerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideMatchUserAdapterFactory implements Factory<MatchRecyclerFactory> {
  private final ChatModule module;

  private final Provider<MatchRecyclerFactory> provider;

  public ProvideMatchUserAdapterFactory(
      ChatModule module, Provider<MatchRecyclerFactory> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public MatchRecyclerFactory get() {
    // Because the module method returns its argument, get() yields exactly what the provider
    // produced; only a null from the provider makes this throw.
    return Preconditions.checkNotNull(
        module.provideMatchUserAdapter(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MatchRecyclerFactory> create(
      ChatModule module, Provider<MatchRecyclerFactory> provider) {
    return new ProvideMatchUserAdapterFactory(module, provider);
  }
}
