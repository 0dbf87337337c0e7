/*
 * Exposes the MatchUser held by a MatchUserModule; every get reads the module's stored value, so
 * it returns the same instance each time, and a null stored user throws NullPointerException.
 */
package com.obbetra.melo.di.dagger.module;

import com.obbetra.melo.models.MatchUser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MatchUserFactory implements Factory {
  private final MatchUserModule module;

  public MatchUserFactory(MatchUserModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Object get() {
    return provideMatchUser();
  }

  public MatchUser provideMatchUser() {
    return Preconditions.checkNotNull(module.provideMatchUser(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MatchUser> create(MatchUserModule module) {
    return new MatchUserFactory(module);
  }
}
