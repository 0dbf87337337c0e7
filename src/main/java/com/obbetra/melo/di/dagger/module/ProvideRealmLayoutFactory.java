/*
 * Dagger factory pairing a RealmStringModule with a HighRateMarginDecoration provider. Each get()
 * fetches a decoration and passes it through the module method. Since provideRealmLayout returns
 * its argument, the result is exactly the provider's object.
 */
package com.obbetra.melo.di.dagger.module;

import android.support.v7.widget.RecyclerView;

import com.obbetra.melo.recyclerviews.decorations.HighRateMarginDecoration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies RecyclerView.ItemDecoration as the provider's HighRateMarginDecoration, routed through
 * RealmStringModule.provideRealmLayout.
 */
public final class ProvideRealmLayoutFactory implements Factory<RecyclerView.ItemDecoration> {
  private final RealmStringModule module;

  private final Provider<HighRateMarginDecoration> provider;

  public ProvideRealmLayoutFactory(
      RealmStringModule module, Provider<HighRateMarginDecoration> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public RecyclerView.ItemDecoration get() {
    // Throws NullPointerException with the message below only when the provider yields null,
    // because the module method adds nothing of its own; an unscoped provider gives a fresh
    // decoration per call.
    return Preconditions.checkNotNull(
        module.provideRealmLayout(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecyclerView.ItemDecoration> create(
      RealmStringModule module, Provider<HighRateMarginDecoration> provider) {
    return new ProvideRealmLayoutFactory(module, provider);
  }
}
