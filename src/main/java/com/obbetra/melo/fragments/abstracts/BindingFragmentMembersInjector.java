/*
 * A Dagger members injector that sets a BindingFragment's subscriptions, Realm and ApiExecutor
 * fields from three providers. create builds an instance from the providers, and injectMembers
 * fills all three fields in one call. The static inject methods each set a single field from its
 * own provider.
 */
package com.obbetra.melo.fragments.abstracts;

import android.databinding.ViewDataBinding;

import com.obbetra.melo.networks.ApiExecutor;

import dagger.MembersInjector;
import io.realm.Realm;

import javax.inject.Provider;

public final class BindingFragmentMembersInjector<BIND extends ViewDataBinding> implements MembersInjector<BindingFragment<BIND>> {
  private Provider<rx.subscriptions.CompositeSubscription> subscriptionsProvider;

  private Provider<Realm> realmProvider;

  private Provider<ApiExecutor> networkServiceProvider;

  public BindingFragmentMembersInjector(
      Provider<rx.subscriptions.CompositeSubscription> subscriptionsProvider,
      Provider<Realm> realmProvider,
      Provider<ApiExecutor> networkServiceProvider) {
    this.subscriptionsProvider = subscriptionsProvider;
    this.realmProvider = realmProvider;
    this.networkServiceProvider = networkServiceProvider;
  }

  /**
   * Builds an injector from the providers without calling any of them, so providers are only
   * called once members are injected.
   */
  public static <BIND extends ViewDataBinding> MembersInjector<BindingFragment<BIND>> create(
      Provider<rx.subscriptions.CompositeSubscription> subscriptionsProvider,
      Provider<Realm> realmProvider,
      Provider<ApiExecutor> networkServiceProvider) {
    return new BindingFragmentMembersInjector<BIND>(
        subscriptionsProvider, realmProvider, networkServiceProvider);
  }

  @Override
  public void injectMembers(BindingFragment<BIND> instance) {
    // A null fragment is rejected at once, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field takes its own get() call, in the order subscriptions, Realm, network service.
    instance.subscriptions = subscriptionsProvider.get();
    instance.realm = realmProvider.get();
    instance.networkService = networkServiceProvider.get();
  }

  public static <BIND extends ViewDataBinding> void injectSubscriptions(
      BindingFragment<BIND> instance, Provider<rx.subscriptions.CompositeSubscription> subscriptionsProvider) {
    // Sets only the subscriptions field from a fresh get() and leaves the Realm and network
    // service as they are.
    instance.subscriptions = subscriptionsProvider.get();
  }

  public static <BIND extends ViewDataBinding> void injectRealm(
      BindingFragment<BIND> instance, Provider<Realm> realmProvider) {
    instance.realm = realmProvider.get();
  }

  public static <BIND extends ViewDataBinding> void injectNetworkService(
      BindingFragment<BIND> instance, Provider<ApiExecutor> networkServiceProvider) {
    instance.networkService = networkServiceProvider.get();
  }
}
