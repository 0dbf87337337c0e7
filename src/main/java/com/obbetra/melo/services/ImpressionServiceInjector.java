/*
 * Fills ImpressionService's package-private fields from three providers. The constructor or create
 * stores the providers, and each injectMembers call asks every provider for a value and writes it
 * into the given service. The service's onCreate triggers this through its component, before any
 * request is sent.
 */
package com.obbetra.melo.services;

import com.obbetra.melo.networks.ApiExecutor;

import dagger.MembersInjector;
import io.realm.Realm;
import javax.inject.Provider;

/**
 * Dagger injector for {@link ImpressionService}.
 */

public final class ImpressionServiceInjector implements MembersInjector<ImpressionService> {
  private final Provider<ApiExecutor> apiServiceProvider;

  private final Provider<Realm> realmProvider;

  private final Provider<rx.subscriptions.CompositeSubscription> subscriptionsProvider;

  public ImpressionServiceInjector(
      Provider<ApiExecutor> apiServiceProvider,
      Provider<Realm> realmProvider,
      Provider<rx.subscriptions.CompositeSubscription> subscriptionsProvider) {
    // These asserts only run when the JVM has assertions enabled. Otherwise a null provider would
    // only fail later, at get().
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert realmProvider != null;
    this.realmProvider = realmProvider;
    assert subscriptionsProvider != null;
    this.subscriptionsProvider = subscriptionsProvider;
  }

  public static MembersInjector<ImpressionService> create(
      Provider<ApiExecutor> apiServiceProvider,
      Provider<Realm> realmProvider,
      Provider<rx.subscriptions.CompositeSubscription> subscriptionsProvider) {
    return new ImpressionServiceInjector(apiServiceProvider, realmProvider, subscriptionsProvider);
  }

  @Override
  public void injectMembers(ImpressionService instance) {
    injectFields(instance);
  }

  /**
   * Sets all three fields in one pass. A null service is rejected up front with a
   * NullPointerException rather than failing partway through.
   */
  public void injectFields(ImpressionService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether each get returns a new or a shared instance depends on how the provider is bound.
    instance.apiService = this.apiServiceProvider.get();
    instance.realm = this.realmProvider.get();
    instance.subscriptions = this.subscriptionsProvider.get();
  }
}
