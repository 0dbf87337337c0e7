/*
 * Mirrors the first-user factory for the second user: each get returns the User stored second in
 * PairModule, and a null value throws NullPointerException with the shown message.
 */
package com.obbetra.melo.di.dagger.module;

import com.obbetra.melo.models.realm.User;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PairSecondUserFactory implements Factory {
  private final PairModule module;

  public PairSecondUserFactory(PairModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Object get() {
    return provideSecondUser();
  }

  public User provideSecondUser() {
    return Preconditions.checkNotNull(module.provideSecondUser(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<User> create(PairModule module) {
    return new PairSecondUserFactory(module);
  }
}
