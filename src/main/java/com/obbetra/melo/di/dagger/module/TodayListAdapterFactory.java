/*
 * Supplies the TodaySetAdapter through TodayListModule.provideTodayListAdapter, which returns its
 * argument as is, so each get yields exactly what the adapter provider gives. A null from the
 * module throws NullPointerException with the shown message rather than being injected.
 */
package com.obbetra.melo.di.dagger.module;

import com.obbetra.melo.recyclerviews.adapters.TodaySetAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TodayListAdapterFactory implements Factory {
  private final TodayListModule module;
  private final Provider<TodaySetAdapter> adapterProvider;

  public TodayListAdapterFactory(TodayListModule module, Provider<TodaySetAdapter> adapterProvider) {
    assert module != null;
    this.module = module;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public Object get() {
    return provideTodayListAdapter();
  }

  public TodaySetAdapter provideTodayListAdapter() {
    // Provider first, then module; nothing is stored between calls.
    return Preconditions.checkNotNull(module.provideTodayListAdapter(adapterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TodaySetAdapter> create(TodayListModule module, Provider<TodaySetAdapter> adapterProvider) {
    return new TodayListAdapterFactory(module, adapterProvider);
  }
}
