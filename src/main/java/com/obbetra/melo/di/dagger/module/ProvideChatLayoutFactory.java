/*
 * Dagger factory pairing a ChatModule with a provider of MessageDividerDecoration. get() asks the
 * provider for a decoration and passes it through the module method. The decoration's lifetime
 * therefore follows the provider's scoping, not this factory.
 */
package com.obbetra.melo.di.dagger.module;

import android.support.v7.widget.RecyclerView;

import com.obbetra.melo.recyclerviews.decorations.MessageDividerDecoration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies RecyclerView.ItemDecoration as the provider's MessageDividerDecoration, via
 * ChatModule.provideChatLayout.
 */
public final class ProvideChatLayoutFactory implements Factory<RecyclerView.ItemDecoration> {
  private final ChatModule module;

  private final Provider<MessageDividerDecoration> provider;

  public ProvideChatLayoutFactory(
      ChatModule module, Provider<MessageDividerDecoration> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public RecyclerView.ItemDecoration get() {
    // Throws NullPointerException with the message below if the module returns null. Since
    // provideChatLayout returns its argument, that happens only when the provider yields null.
    return Preconditions.checkNotNull(
        module.provideChatLayout(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecyclerView.ItemDecoration> create(
      ChatModule module, Provider<MessageDividerDecoration> provider) {
    return new ProvideChatLayoutFactory(module, provider);
  }
}
