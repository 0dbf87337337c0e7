/*
 * Dagger factory for ItemAdapter<RealmString>. Each get() draws a RealmStringAdapter from the
 * provider and returns it via RealmStringModule.provideRealmStringList, which returns its argument
 * unchanged.
 */
package com.obbetra.melo.di.dagger.module;

import com.obbetra.melo.models.realm.RealmString;
import com.obbetra.melo.recyclerviews.adapters.ItemAdapter;
import com.obbetra.melo.recyclerviews.adapters.RealmStringAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideRealmStringListFactory implements Factory<ItemAdapter<RealmString>> {
  private final RealmStringModule module;

  private final Provider<RealmStringAdapter> provider;

  public ProvideRealmStringListFactory(
      RealmStringModule module, Provider<RealmStringAdapter> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public ItemAdapter<RealmString> get() {
    // The result is the provider's adapter viewed as ItemAdapter<RealmString>; the provider is
    // called every time, and a null from it throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideRealmStringList(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ItemAdapter<RealmString>> create(
      RealmStringModule module, Provider<RealmStringAdapter> provider) {
    return new ProvideRealmStringListFactory(module, provider);
  }
}
