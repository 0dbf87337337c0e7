/*
 * Dagger factory holding a VoiceListModule and a MatchMarginDecoration provider. Each get()
 * fetches a decoration, passes it to provideLayoutManager and returns the result as a
 * RecyclerView.ItemDecoration after a non-null check.
 */
package com.obbetra.melo.di.dagger.module;

import android.support.v7.widget.RecyclerView;

import com.obbetra.melo.recyclerviews.decorations.MatchMarginDecoration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies RecyclerView.ItemDecoration by passing a MatchMarginDecoration through
 * VoiceListModule.provideLayoutManager.
 */
public final class ProvideLayoutManagerFactory implements Factory<RecyclerView.ItemDecoration> {
  private final VoiceListModule module;

  private final Provider<MatchMarginDecoration> provider;

  public ProvideLayoutManagerFactory(VoiceListModule module, Provider<MatchMarginDecoration> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public RecyclerView.ItemDecoration get() {
    // The provider is called on every get(), so an unscoped provider yields a new decoration per
    // request; a null from the module throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideLayoutManager(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecyclerView.ItemDecoration> create(
      VoiceListModule module, Provider<MatchMarginDecoration> provider) {
    return new ProvideLayoutManagerFactory(module, provider);
  }
}
