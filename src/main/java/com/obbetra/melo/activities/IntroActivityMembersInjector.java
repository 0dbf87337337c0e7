/*
 * Supplies an IntroActivity with its Realm by taking one instance from the injected provider and
 * assigning it to the activity's realm field.
 */
package com.obbetra.melo.activities;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

public final class IntroActivityMembersInjector implements MembersInjector<IntroActivity> {
  private final Provider<Realm> realmProvider;

  /**
   * The assert checks the provider only when Java assertions are enabled; otherwise a null
   * provider is stored and fails later at get().
   */
  public IntroActivityMembersInjector(Provider<Realm> realmProvider
      ) {
    assert realmProvider != null;
    this.realmProvider = realmProvider;
  }

  public static MembersInjector<IntroActivity> create(
      Provider<Realm> realmProvider) {
    return new IntroActivityMembersInjector(realmProvider);
  }

  @Override
  public void injectMembers(IntroActivity instance) {
    injectFields(instance);
  }

  public void injectFields(IntroActivity instance) {
    // Rejects a null activity before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.realm = realmProvider.get();
  }
}
