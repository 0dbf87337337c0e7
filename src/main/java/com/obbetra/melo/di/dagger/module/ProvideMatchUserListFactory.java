/*
 * Dagger factory for ItemAdapter<MatchUser>. Each get() draws a MatchRecyclerFactory from the
 * provider and routes it through ChatModule.provideMatchUserList, which returns its argument
 * unchanged.
 */
package com.obbetra.melo.di.dagger.module;

import com.obbetra.melo.models.MatchUser;
import com.obbetra.melo.recyclerviews.adapters.ItemAdapter;
import com.obbetra.melo.recyclerviews.adapters.MatchRecyclerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideMatchUserListFactory implements Factory<ItemAdapter<MatchUser>> {
  private final ChatModule module;

  private final Provider<MatchRecyclerFactory> provider;

  public ProvideMatchUserListFactory(
      ChatModule module, Provider<MatchRecyclerFactory> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public ItemAdapter<MatchUser> get() {
    // The provider is asked on every call, so an unscoped provider gives a new adapter per
    // request; a null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideMatchUserList(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ItemAdapter<MatchUser>> create(
      ChatModule module, Provider<MatchRecyclerFactory> provider) {
    return new ProvideMatchUserListFactory(module, provider);
  }
}
