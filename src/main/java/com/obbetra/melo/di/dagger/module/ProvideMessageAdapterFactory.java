/*
 * Dagger factory for ChatAdapter. Each get() takes one from adapterProvider and returns it through
 * MessageModule.provideMessageAdapter, which hands its argument straight back.
 */
package com.obbetra.melo.di.dagger.module;

import com.obbetra.melo.recyclerviews.adapters.ChatAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideMessageAdapterFactory implements Factory<ChatAdapter> {
  private final MessageModule module;

  private final Provider<ChatAdapter> adapterProvider;

  public ProvideMessageAdapterFactory(
      MessageModule module, Provider<ChatAdapter> adapterProvider) {
    assert module != null;
    this.module = module;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public ChatAdapter get() {
    // Because the module method returns its argument, this yields the provider's instance as-is;
    // only a null from the provider makes the check throw.
    return Preconditions.checkNotNull(
        module.provideMessageAdapter(adapterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChatAdapter> create(
      MessageModule module, Provider<ChatAdapter> adapterProvider) {
    return new ProvideMessageAdapterFactory(module, adapterProvider);
  }
}
