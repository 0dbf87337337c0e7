/*
 * Gives the TodaySetAdapter out as ItemActions: each get fetches the adapter from the provider and
 * routes it through TodayListModule.provideTodayListHelper, which returns it unchanged. Whether
 * the ItemActions user and the list share one adapter depends on whether the provider returns a
 * single instance; the factory itself keeps none.
 */
package com.obbetra.melo.di.dagger.module;

import com.obbetra.melo.recyclerviews.adapters.TodaySetAdapter;
import com.obbetra.melo.recyclerviews.adapters.listeners.ItemActions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TodayListHelperFactory implements Factory {
  private final TodayListModule module;
  private final Provider<TodaySetAdapter> adapterProvider;

  public TodayListHelperFactory(TodayListModule module, Provider<TodaySetAdapter> adapterProvider) {
    assert module != null;
    this.module = module;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public Object get() {
    return provideTodayListHelper();
  }

  public ItemActions provideTodayListHelper() {
    // A null result throws NullPointerException.
    return Preconditions.checkNotNull(module.provideTodayListHelper(adapterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ItemActions> create(TodayListModule module, Provider<TodaySetAdapter> adapterProvider) {
    return new TodayListHelperFactory(module, adapterProvider);
  }
}
