/*
 * Turns a TodaySetMarginDecoration into the RecyclerView.ItemDecoration binding for
 * TodayListModule. The decoration comes from the provider and the module returns it under the
 * wider type, so the instance handed out is the provider's own. A null result throws
 * NullPointerException with the shown message.
 */
package com.obbetra.melo.di.dagger.module;

import android.support.v7.widget.RecyclerView;

import com.obbetra.melo.recyclerviews.decorations.TodaySetMarginDecoration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Yields the TodaySetMarginDecoration typed as RecyclerView.ItemDecoration through
 * TodayListModule.provideLayoutManager, looked up again per get().
 */
public final class TodayListLayoutFactory implements Factory {
  private final TodayListModule module;
  private final Provider<TodaySetMarginDecoration> layoutProvider;

  public TodayListLayoutFactory(TodayListModule module, Provider<TodaySetMarginDecoration> layoutProvider) {
    // Both asserts are active only when assertions are enabled; with them off, null arguments are
    // kept and surface in get.
    assert module != null;
    this.module = module;
    assert layoutProvider != null;
    this.layoutProvider = layoutProvider;
  }

  @Override
  public Object get() {
    return provideLayoutManager();
  }

  public RecyclerView.ItemDecoration provideLayoutManager() {
    return Preconditions.checkNotNull(module.provideLayoutManager(layoutProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecyclerView.ItemDecoration> create(TodayListModule module, Provider<TodaySetMarginDecoration> layoutProvider) {
    return new TodayListLayoutFactory(module, layoutProvider);
  }
}
