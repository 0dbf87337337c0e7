/*
 * Exposes the TodaySetAdapter as ItemAdapter<TodaySet>: on each get the provider supplies the
 * adapter, TodayListModule.provideTodayListWrapper returns that same object under the ItemAdapter
 * type, and a null result throws NullPointerException. Nothing is cached, so repeated calls return
 * whatever the provider yields each time.
 */
package com.obbetra.melo.di.dagger.module;

import com.obbetra.melo.models.TodaySet;
import com.obbetra.melo.recyclerviews.adapters.ItemAdapter;
import com.obbetra.melo.recyclerviews.adapters.TodaySetAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TodayListWrapperFactory implements Factory {
  private final TodayListModule module;
  private final Provider<TodaySetAdapter> adapterProvider;

  public TodayListWrapperFactory(TodayListModule module, Provider<TodaySetAdapter> adapterProvider) {
    assert module != null;
    this.module = module;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public Object get() {
    return provideTodayListWrapper();
  }

  public ItemAdapter<TodaySet> provideTodayListWrapper() {
    // The module adds no work; the provider decides which adapter instance is returned.
    return Preconditions.checkNotNull(module.provideTodayListWrapper(adapterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ItemAdapter<TodaySet>> create(TodayListModule module, Provider<TodaySetAdapter> adapterProvider) {
    return new TodayListWrapperFactory(module, adapterProvider);
  }
}
