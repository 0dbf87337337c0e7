/*
 * Fills a TodaySetListFragment's injected fields from four providers. The constructor only stores
 * them. injectMembers sets the base binding-fragment fields (subscriptions, Realm, ApiExecutor)
 * through BindingFragmentMembersInjector. The view model then goes through
 * AbsListFragmentMembersInjector.injectViewModel rather than a direct field assignment, so the
 * list base class's own injection logic sets it.
 */
package com.obbetra.melo.fragments;

import com.obbetra.melo.fragments.abstracts.AbsListFragmentMembersInjector;
import com.obbetra.melo.fragments.abstracts.BindingFragmentMembersInjector;
import com.obbetra.melo.models.viewModel.TodaySetListViewModel;
import com.obbetra.melo.networks.ApiExecutor;
import dagger.MembersInjector;
import io.realm.Realm;
import javax.inject.Provider;
import rx.subscriptions.CompositeSubscription;

public final class TodaySetListFragmentMembersInjector implements MembersInjector<TodaySetListFragment> {
  private final Provider<CompositeSubscription> schedulerProvider;

  private final Provider<Realm> realmProvider;

  private final Provider<ApiExecutor> apiServiceProvider;

  private final Provider<TodaySetListViewModel> viewModelProvider;

  public TodaySetListFragmentMembersInjector(
      Provider<CompositeSubscription> schedulerProvider,
      Provider<Realm> realmProvider,
      Provider<ApiExecutor> apiServiceProvider,
      Provider<TodaySetListViewModel> viewModelProvider) {
    // These checks run only with assertions enabled. Without them a null provider is kept and
    // fails only when injectMembers uses it.
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert realmProvider != null;
    this.realmProvider = realmProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<TodaySetListFragment> create(
      Provider<CompositeSubscription> schedulerProvider,
      Provider<Realm> realmProvider,
      Provider<ApiExecutor> apiServiceProvider,
      Provider<TodaySetListViewModel> viewModelProvider) {
    // Static factory that passes its arguments, in the same order, to the constructor.
    return new TodaySetListFragmentMembersInjector(
        schedulerProvider, realmProvider, apiServiceProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(TodaySetListFragment instance) {
    // A null fragment throws before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BindingFragmentMembersInjector.injectSubscriptions(instance, schedulerProvider);
    BindingFragmentMembersInjector.injectRealm(instance, realmProvider);
    BindingFragmentMembersInjector.injectNetworkService(instance, apiServiceProvider);
    // The provider itself is passed, not a value, so AbsListFragmentMembersInjector decides when
    // get is called.
    AbsListFragmentMembersInjector.injectViewModel(instance, viewModelProvider);
  }
}
