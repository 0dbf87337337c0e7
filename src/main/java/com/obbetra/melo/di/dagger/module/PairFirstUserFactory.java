/*
 * Returns PairModule's first user on each get; the value is the one stored when the module was
 * built, and a null there throws NullPointerException instead of reaching the caller.
 */
package com.obbetra.melo.di.dagger.module;

import com.obbetra.melo.models.realm.User;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PairFirstUserFactory implements Factory {
  private final PairModule module;

  public PairFirstUserFactory(PairModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Object get() {
    return provideFirstUser();
  }

  public User provideFirstUser() {
    return Preconditions.checkNotNull(module.provideFirstUser(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<User> create(PairModule module) {
    return new PairFirstUserFactory(module);
  }
}
