/*
 * Fills four SplashActivity fields from their providers: the Realm, the user repository, the API
 * executor and the CompositeSubscription. Every field is set on each injection, and a provider is
 * asked for its value only then, not when the injector is built.
 */
package com.obbetra.melo.activities;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

public final class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<Realm> realmProvider;

  private final Provider<com.obbetra.melo.utils.UserRepository> helperProvider;

  private final Provider<com.obbetra.melo.networks.ApiExecutor> apiProvider;

  private final Provider<CompositeSubscription> subscriptionsProvider;

  public SplashActivityMembersInjector(Provider<Realm> realmProvider,
      Provider<com.obbetra.melo.utils.UserRepository> helperProvider,
      Provider<com.obbetra.melo.networks.ApiExecutor> apiProvider,
      Provider<CompositeSubscription> subscriptionsProvider
      ) {
    // Each assert runs only when assertions are enabled; with them off, a null provider is stored
    // and fails at injection.
    assert realmProvider != null;
    this.realmProvider = realmProvider;
    assert helperProvider != null;
    this.helperProvider = helperProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert subscriptionsProvider != null;
    this.subscriptionsProvider = subscriptionsProvider;
  }

  /**
   * Static factory that gives the same result as the constructor, returned as the MembersInjector
   * interface.
   */
  public static MembersInjector<SplashActivity> create(
      Provider<Realm> realmProvider,
      Provider<com.obbetra.melo.utils.UserRepository> helperProvider,
      Provider<com.obbetra.melo.networks.ApiExecutor> apiProvider,
      Provider<CompositeSubscription> subscriptionsProvider
      ) {
    return new SplashActivityMembersInjector(realmProvider, helperProvider, apiProvider, subscriptionsProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // All members of this activity are fields, so member injection is field injection alone.
    injectFields(instance);
  }

  public void injectFields(SplashActivity instance) {
    // A null activity is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() runs at injection time, so whether the activity shares an instance depends on how
    // the provider is bound.
    instance.realm = realmProvider.get();
    instance.userManager = helperProvider.get();
    instance.apiService = apiProvider.get();
    instance.subscriptions = subscriptionsProvider.get();
  }
}
