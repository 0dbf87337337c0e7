/*
 * Presents the TodaySetAdapter as a RealmListAdapter<TodaySet>: each get takes the adapter from
 * the provider and passes it to TodayListModule.provideTodayListCallback, which returns the same
 * object under that type. Code injected with RealmListAdapter<TodaySet> and code injected with
 * TodaySetAdapter thus share one object whenever the provider returns the same instance.
 */
package com.obbetra.melo.di.dagger.module;

import com.obbetra.melo.models.TodaySet;
import com.obbetra.melo.recyclerviews.adapters.TodaySetAdapter;
import com.obbetra.melo.recyclerviews.adapters.realm.RealmListAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TodayListCallbackFactory implements Factory {
  private final TodayListModule module;
  private final Provider<TodaySetAdapter> adapterProvider;

  public TodayListCallbackFactory(TodayListModule module, Provider<TodaySetAdapter> adapterProvider) {
    assert module != null;
    this.module = module;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public Object get() {
    return provideTodayListCallback();
  }

  public RealmListAdapter<TodaySet> provideTodayListCallback() {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNull(module.provideTodayListCallback(adapterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RealmListAdapter<TodaySet>> create(TodayListModule module, Provider<TodaySetAdapter> adapterProvider) {
    return new TodayListCallbackFactory(module, adapterProvider);
  }
}
