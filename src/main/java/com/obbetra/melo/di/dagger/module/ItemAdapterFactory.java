/*
 * Supplies the RecyclerAdapterFactory for ChatModule: each get takes one from the provider and
 * passes it through ChatModule.provideChatroomAdapter, and a null result throws
 * NullPointerException with the shown message. No instance is kept, so any reuse depends on the
 * provider.
 */
package com.obbetra.melo.di.dagger.module;

import com.obbetra.melo.recyclerviews.adapters.RecyclerAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ItemAdapterFactory implements Factory {
  private final ChatModule module;
  private final Provider<RecyclerAdapterFactory> adapterProvider;

  public ItemAdapterFactory(ChatModule module, Provider<RecyclerAdapterFactory> adapterProvider) {
    // These asserts run only when assertions are enabled; otherwise a null argument is stored and
    // fails later in get.
    assert module != null;
    this.module = module;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public Object get() {
    return provideItemAdapter();
  }

  public RecyclerAdapterFactory provideItemAdapter() {
    return Preconditions.checkNotNull(module.provideChatroomAdapter(adapterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecyclerAdapterFactory> create(ChatModule module, Provider<RecyclerAdapterFactory> adapterProvider) {
    return new ItemAdapterFactory(module, adapterProvider);
  }
}
