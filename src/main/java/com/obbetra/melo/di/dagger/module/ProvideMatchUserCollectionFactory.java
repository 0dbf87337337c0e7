/*
 * Dagger factory for RealmListAdapter<MatchUser>. Each get() draws a MatchRecyclerFactory from the
 * provider and returns it through ChatModule.provideMatchUserCollection, which returns its
 * argument unchanged.
 */
package com.obbetra.melo.di.dagger.module;

import com.obbetra.melo.models.MatchUser;
import com.obbetra.melo.recyclerviews.adapters.MatchRecyclerFactory;
import com.obbetra.melo.recyclerviews.adapters.realm.RealmListAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideMatchUserCollectionFactory implements Factory<RealmListAdapter<MatchUser>> {
  private final ChatModule module;

  private final Provider<MatchRecyclerFactory> provider;

  public ProvideMatchUserCollectionFactory(
      ChatModule module, Provider<MatchRecyclerFactory> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public RealmListAdapter<MatchUser> get() {
    // The returned collection is the provider's MatchRecyclerFactory itself, so reuse across
    // requests depends on the provider's scope; a null from it raises NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideMatchUserCollection(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RealmListAdapter<MatchUser>> create(
      ChatModule module, Provider<MatchRecyclerFactory> provider) {
    return new ProvideMatchUserCollectionFactory(module, provider);
  }
}
