/*
 * Injects an ArchiveFragment's fields from four Dagger providers held since construction. create()
 * is a static factory for the same constructor, and injectMembers() pulls one value from each
 * provider on every call.
 */
package com.obbetra.melo.fragments;

import com.obbetra.melo.fragments.abstracts.BindingFragmentMembersInjector;
import com.obbetra.melo.networks.ApiExecutor;
import com.obbetra.melo.recyclerviews.adapters.ArchiveAdapter;

import dagger.MembersInjector;
import io.realm.Realm;
import javax.inject.Provider;

/**
 * Fills the three base-fragment members through the shared helper, then ArchiveFragment's own
 * adapter.
 */
public final class ArchiveFragmentMembersInjector implements MembersInjector<ArchiveFragment> {
  /**
   * Supplies the CompositeSubscription that is handed to the base-fragment helper.
   */
  private final Provider<rx.subscriptions.CompositeSubscription> compositeSubscriptionProvider;

  private final Provider<Realm> realmProvider;

  private final Provider<ApiExecutor> apiServiceProvider;

  private final Provider<ArchiveAdapter> adapterProvider;

  public ArchiveFragmentMembersInjector(
      Provider<rx.subscriptions.CompositeSubscription> compositeSubscriptionProvider,
      Provider<Realm> realmProvider,
      Provider<ApiExecutor> apiServiceProvider,
      Provider<ArchiveAdapter> adapterProvider) {
    // These asserts run only when the JVM has assertions enabled. Without them, a null
    // adapterProvider is stored and surfaces as a NullPointerException only when injectMembers
    // calls get().
    assert compositeSubscriptionProvider != null;
    this.compositeSubscriptionProvider = compositeSubscriptionProvider;
    assert realmProvider != null;
    this.realmProvider = realmProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<ArchiveFragment> create(
      Provider<rx.subscriptions.CompositeSubscription> compositeSubscriptionProvider,
      Provider<Realm> realmProvider,
      Provider<ApiExecutor> apiServiceProvider,
      Provider<ArchiveAdapter> adapterProvider) {
    return new ArchiveFragmentMembersInjector(
        compositeSubscriptionProvider, realmProvider, apiServiceProvider, adapterProvider);
  }

  @Override
  public void injectMembers(ArchiveFragment instance) {
    // A null target is rejected before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base members are filled first. If a helper call throws, the adapter assignment below
    // never runs and the field stays unset.
    BindingFragmentMembersInjector.injectSubscriptions(instance, compositeSubscriptionProvider);
    BindingFragmentMembersInjector.injectRealm(instance, realmProvider);
    BindingFragmentMembersInjector.injectNetworkService(instance, apiServiceProvider);
    // get() runs again on each injection, so whether two fragments share an adapter depends on the
    // provider's binding.
    instance.adapter = adapterProvider.get();
  }
}
