/*
 * Fills a MyRatingFragment's injected fields from four providers. The constructor only stores the
 * providers. injectMembers first sets the base binding-fragment fields (subscriptions, Realm,
 * ApiExecutor) through BindingFragmentMembersInjector, then assigns the fragment's own viewModel
 * from the last provider.
 */
package com.obbetra.melo.fragments;

import com.obbetra.melo.fragments.abstracts.BindingFragmentMembersInjector;
import com.obbetra.melo.models.viewModel.ScreenViewModel;
import com.obbetra.melo.networks.ApiExecutor;
import dagger.MembersInjector;
import io.realm.Realm;
import javax.inject.Provider;
import rx.subscriptions.CompositeSubscription;

public final class MyRatingFragmentMembersInjector implements MembersInjector<MyRatingFragment> {
  private final Provider<CompositeSubscription> schedulerProvider;

  private final Provider<Realm> realmProvider;

  private final Provider<ApiExecutor> apiServiceProvider;

  private final Provider<ScreenViewModel> viewModelProvider;

  public MyRatingFragmentMembersInjector(
      Provider<CompositeSubscription> schedulerProvider,
      Provider<Realm> realmProvider,
      Provider<ApiExecutor> apiServiceProvider,
      Provider<ScreenViewModel> viewModelProvider) {
    // These checks run only with assertions enabled. Without them a null provider is kept and
    // fails only once injectMembers uses it.
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert realmProvider != null;
    this.realmProvider = realmProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<MyRatingFragment> create(
      Provider<CompositeSubscription> schedulerProvider,
      Provider<Realm> realmProvider,
      Provider<ApiExecutor> apiServiceProvider,
      Provider<ScreenViewModel> viewModelProvider) {
    // Static factory that passes its arguments, in the same order, to the constructor.
    return new MyRatingFragmentMembersInjector(
        schedulerProvider, realmProvider, apiServiceProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(MyRatingFragment instance) {
    // A null fragment throws before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BindingFragmentMembersInjector.injectSubscriptions(instance, schedulerProvider);
    BindingFragmentMembersInjector.injectRealm(instance, realmProvider);
    BindingFragmentMembersInjector.injectNetworkService(instance, apiServiceProvider);
    // Done after the shared helpers, so the base fields are already set when viewModel is
    // assigned.
    instance.viewModel = viewModelProvider.get();
  }
}
