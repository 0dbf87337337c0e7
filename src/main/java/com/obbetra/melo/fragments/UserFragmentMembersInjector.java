/*
 * Injects a UserFragment's fields from four Dagger providers kept since construction. The three
 * base-fragment members go through the shared BindingFragmentMembersInjector helpers, and then the
 * fragment's own cardViewModel is set; create() simply wraps the constructor.
 */
package com.obbetra.melo.fragments;

import com.obbetra.melo.fragments.abstracts.BindingFragmentMembersInjector;
import com.obbetra.melo.models.viewModel.CardViewModel;
import com.obbetra.melo.networks.ApiExecutor;

import dagger.MembersInjector;
import io.realm.Realm;
import javax.inject.Provider;

public final class UserFragmentMembersInjector implements MembersInjector<UserFragment> {
  private final Provider<rx.subscriptions.CompositeSubscription> compositeSubscriptionProvider;

  private final Provider<Realm> realmProvider;

  private final Provider<ApiExecutor> apiServiceProvider;

  /**
   * Source of the single fragment-specific field, assigned last in injectMembers.
   */
  private final Provider<CardViewModel> cardViewModelProvider;

  public UserFragmentMembersInjector(
      Provider<rx.subscriptions.CompositeSubscription> compositeSubscriptionProvider,
      Provider<Realm> realmProvider,
      Provider<ApiExecutor> apiServiceProvider,
      Provider<CardViewModel> cardViewModelProvider) {
    // The asserts check providers only when assertions are enabled; otherwise a null
    // cardViewModelProvider is accepted here and fails with NullPointerException at injection
    // time.
    assert compositeSubscriptionProvider != null;
    this.compositeSubscriptionProvider = compositeSubscriptionProvider;
    assert realmProvider != null;
    this.realmProvider = realmProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert cardViewModelProvider != null;
    this.cardViewModelProvider = cardViewModelProvider;
  }

  public static MembersInjector<UserFragment> create(
      Provider<rx.subscriptions.CompositeSubscription> compositeSubscriptionProvider,
      Provider<Realm> realmProvider,
      Provider<ApiExecutor> apiServiceProvider,
      Provider<CardViewModel> cardViewModelProvider) {
    return new UserFragmentMembersInjector(
        compositeSubscriptionProvider, realmProvider, apiServiceProvider, cardViewModelProvider);
  }

  @Override
  public void injectMembers(UserFragment instance) {
    // A null fragment throws before any provider's get() is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The helper calls run in this fixed order; if one throws, the remaining members, including
    // cardViewModel, are left unset.
    BindingFragmentMembersInjector.injectSubscriptions(instance, compositeSubscriptionProvider);
    BindingFragmentMembersInjector.injectRealm(instance, realmProvider);
    BindingFragmentMembersInjector.injectNetworkService(instance, apiServiceProvider);
    // get() is called on every injection, so whether fragments share one CardViewModel depends on
    // the provider's binding.
    instance.cardViewModel = cardViewModelProvider.get();
  }
}
