/*
 * Dagger factory for RealmListAdapter<Chatroom>. Each get() obtains a RecyclerAdapterFactory from
 * the provider and returns it through ChatModule.provideChatroomCollection, which returns its
 * argument unchanged.
 */
package com.obbetra.melo.di.dagger.module;

import com.obbetra.melo.models.Chatroom;
import com.obbetra.melo.recyclerviews.adapters.RecyclerAdapterFactory;
import com.obbetra.melo.recyclerviews.adapters.realm.RealmListAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideChatroomCollectionFactory
    implements Factory<RealmListAdapter<Chatroom>> {
  private final ChatModule module;

  private final Provider<RecyclerAdapterFactory> provider;

  public ProvideChatroomCollectionFactory(
      ChatModule module, Provider<RecyclerAdapterFactory> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public RealmListAdapter<Chatroom> get() {
    // The result is the same instance the provider gave, typed as the collection interface; a null
    // from the provider triggers the NullPointerException.
    return Preconditions.checkNotNull(
        module.provideChatroomCollection(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RealmListAdapter<Chatroom>> create(
      ChatModule module, Provider<RecyclerAdapterFactory> provider) {
    return new ProvideChatroomCollectionFactory(module, provider);
  }
}
