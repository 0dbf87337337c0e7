/*
 * Dagger factory for ItemAdapter<Chatroom>. Each get() takes a RecyclerAdapterFactory from the
 * provider and routes it through ChatModule.provideChatroomList, which returns its argument
 * unchanged.
 */
package com.obbetra.melo.di.dagger.module;

import com.obbetra.melo.models.Chatroom;
import com.obbetra.melo.recyclerviews.adapters.ItemAdapter;
import com.obbetra.melo.recyclerviews.adapters.RecyclerAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideChatroomListFactory implements Factory<ItemAdapter<Chatroom>> {
  private final ChatModule module;

  private final Provider<RecyclerAdapterFactory> provider;

  public ProvideChatroomListFactory(
      ChatModule module, Provider<RecyclerAdapterFactory> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public ItemAdapter<Chatroom> get() {
    // The provider is consulted on every call, so an unscoped provider gives a separate adapter
    // per request; a null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideChatroomList(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ItemAdapter<Chatroom>> create(
      ChatModule module, Provider<RecyclerAdapterFactory> provider) {
    return new ProvideChatroomListFactory(module, provider);
  }
}
