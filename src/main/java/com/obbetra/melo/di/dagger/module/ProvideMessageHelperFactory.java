/*
 * Dagger factory for RealmListAdapter<Message>. Each get() draws a ChatAdapter from
 * adapterProvider and returns it via MessageModule.provideMessageHelper, which returns its
 * argument unchanged.
 */
package com.obbetra.melo.di.dagger.module;

import com.obbetra.melo.models.Message;
import com.obbetra.melo.recyclerviews.adapters.ChatAdapter;
import com.obbetra.melo.recyclerviews.adapters.realm.RealmListAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideMessageHelperFactory implements Factory<RealmListAdapter<Message>> {
  private final MessageModule module;

  private final Provider<ChatAdapter> adapterProvider;

  public ProvideMessageHelperFactory(
      MessageModule module, Provider<ChatAdapter> adapterProvider) {
    assert module != null;
    this.module = module;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public RealmListAdapter<Message> get() {
    // The result is the provider's ChatAdapter typed as the collection interface, so it is shared
    // with the list binding whenever the provider returns one instance; a null throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideMessageHelper(adapterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RealmListAdapter<Message>> create(
      MessageModule module, Provider<ChatAdapter> adapterProvider) {
    return new ProvideMessageHelperFactory(module, adapterProvider);
  }
}
