/*
 * A Dagger members injector for AbsListFragment that fills the three fields inherited from
 * BindingFragment and the view model field from four providers. It mirrors
 * BindingFragmentMembersInjector and adds the view model.
 */
package com.obbetra.melo.fragments.abstracts;

import android.databinding.ViewDataBinding;

import com.obbetra.melo.models.viewModel.abstracts.AbsListViewModel;
import com.obbetra.melo.networks.ApiExecutor;

import dagger.MembersInjector;
import io.realm.Realm;
import io.realm.RealmObject;

import javax.inject.Provider;

public final class AbsListFragmentMembersInjector<BIND extends ViewDataBinding, T extends RealmObject, VM extends AbsListViewModel<T>> implements MembersInjector<AbsListFragment<BIND, T, VM>> {
  private Provider<rx.subscriptions.CompositeSubscription> subscriptionsProvider;

  private Provider<Realm> realmProvider;

  private Provider<ApiExecutor> networkServiceProvider;

  private Provider<VM> viewModelProvider;

  public AbsListFragmentMembersInjector(
      Provider<rx.subscriptions.CompositeSubscription> subscriptionsProvider,
      Provider<Realm> realmProvider,
      Provider<ApiExecutor> networkServiceProvider,
      Provider<VM> viewModelProvider) {
    this.subscriptionsProvider = subscriptionsProvider;
    this.realmProvider = realmProvider;
    this.networkServiceProvider = networkServiceProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(AbsListFragment<BIND, T, VM> instance) {
    // A null fragment is rejected at once, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.subscriptions = subscriptionsProvider.get();
    instance.realm = realmProvider.get();
    instance.networkService = networkServiceProvider.get();
    // Each field takes a fresh get() from its provider, and whether that yields a shared or new
    // object depends on the provider's scope.
    instance.viewModel = viewModelProvider.get();
  }

  /**
   * This static helper sets only the view model and leaves the other three fields as they are.
   */
  public static <BIND extends ViewDataBinding, T extends RealmObject, VM extends AbsListViewModel<T>> void injectViewModel(
      AbsListFragment<BIND, T, VM> instance, Provider<VM> viewModelProvider) {
    instance.viewModel = viewModelProvider.get();
  }
}
