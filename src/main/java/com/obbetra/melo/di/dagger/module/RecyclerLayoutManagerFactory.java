/*
 * Supplies a RecyclerView.ItemDecoration for ChatModule: each get takes a MessageMarginDecoration
 * from the provider, hands it to ChatModule.provideMatchLayout and returns the result, throwing
 * NullPointerException if that is null. No result is cached between calls.
 */
package com.obbetra.melo.di.dagger.module;

import android.support.v7.widget.RecyclerView;

import com.obbetra.melo.recyclerviews.decorations.MessageMarginDecoration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RecyclerLayoutManagerFactory implements Factory {
  private final ChatModule module;
  private final Provider<MessageMarginDecoration> recyclerProvider;

  public RecyclerLayoutManagerFactory(ChatModule module, Provider<MessageMarginDecoration> recyclerProvider) {
    assert module != null;
    this.module = module;
    assert recyclerProvider != null;
    this.recyclerProvider = recyclerProvider;
  }

  @Override
  public Object get() {
    return provideLayoutManager();
  }

  public RecyclerView.ItemDecoration provideLayoutManager() {
    // The decoration is fetched first, so a failing provider stops the call before the module
    // runs.
    return Preconditions.checkNotNull(module.provideMatchLayout(recyclerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecyclerView.ItemDecoration> create(ChatModule module, Provider<MessageMarginDecoration> recyclerProvider) {
    return new RecyclerLayoutManagerFactory(module, recyclerProvider);
  }
}
