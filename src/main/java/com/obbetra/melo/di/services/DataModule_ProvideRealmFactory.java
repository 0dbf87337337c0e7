/*
 * Dagger factory that opens another default Realm reference on each get; every returned instance
 * needs its own close, and a null result raises NullPointerException.
 */
package com.obbetra.melo.di.services;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

public final class DataModule_ProvideRealmFactory implements Factory<Realm> {
  private final DataModule module;

  public DataModule_ProvideRealmFactory(DataModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Realm get() {
    return Preconditions.checkNotNull(module.provideRealm(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Realm> create(DataModule module) {
    return new DataModule_ProvideRealmFactory(module);
  }
}
