/*
 * Dagger factory for ItemAdapter<Message>. Each get() obtains a ChatAdapter from adapterProvider
 * and routes it through MessageModule.provideMessageList, which returns its argument unchanged.
 */
package com.obbetra.melo.di.dagger.module;

import com.obbetra.melo.models.Message;
import com.obbetra.melo.recyclerviews.adapters.ChatAdapter;
import com.obbetra.melo.recyclerviews.adapters.ItemAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideMessageListFactory implements Factory<ItemAdapter<Message>> {
  private final MessageModule module;

  private final Provider<ChatAdapter> adapterProvider;

  public ProvideMessageListFactory(
      MessageModule module, Provider<ChatAdapter> adapterProvider) {
    assert module != null;
    this.module = module;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public ItemAdapter<Message> get() {
    // adapterProvider is consulted on every call, so reuse depends on its scope; a null from it
    // throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideMessageList(adapterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ItemAdapter<Message>> create(
      MessageModule module, Provider<ChatAdapter> adapterProvider) {
    return new ProvideMessageListFactory(module, adapterProvider);
  }
}
