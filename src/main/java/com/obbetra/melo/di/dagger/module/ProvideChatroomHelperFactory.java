/*
 * Dagger factory for ItemActions. Each get() takes a RecyclerAdapterFactory from the provider and
 * returns it through ChatModule.provideChatroomHelper, which passes its argument straight back.
 */
package com.obbetra.melo.di.dagger.module;

import com.obbetra.melo.recyclerviews.adapters.RecyclerAdapterFactory;
import com.obbetra.melo.recyclerviews.adapters.listeners.ItemActions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideChatroomHelperFactory implements Factory<ItemActions> {
  private final ChatModule module;

  private final Provider<RecyclerAdapterFactory> provider;

  public ProvideChatroomHelperFactory(
      ChatModule module, Provider<RecyclerAdapterFactory> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public ItemActions get() {
    // Yields exactly the provider's object viewed as ItemActions, so it shares state with the
    // chatroom list and collection bindings when those draw the same instance.
    return Preconditions.checkNotNull(
        module.provideChatroomHelper(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ItemActions> create(
      ChatModule module, Provider<RecyclerAdapterFactory> provider) {
    return new ProvideChatroomHelperFactory(module, provider);
  }
}
