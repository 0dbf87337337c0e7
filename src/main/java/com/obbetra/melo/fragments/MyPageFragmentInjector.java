/*
 * Injects a MyPageFragment from four providers kept for the injector's life. Three are passed to
 * the shared BindingFragmentMembersInjector helpers, and the MyPageViewModel provider is read with
 * get() into the fragment's viewModel field.
 */
package com.obbetra.melo.fragments;

import com.obbetra.melo.fragments.abstracts.BindingFragmentMembersInjector;
import com.obbetra.melo.models.viewModel.MyPageViewModel;
import com.obbetra.melo.networks.ApiExecutor;
import dagger.MembersInjector;
import io.realm.Realm;
import javax.inject.Provider;

public final class MyPageFragmentInjector implements MembersInjector<MyPageFragment> {
  private final Provider<rx.subscriptions.CompositeSubscription> eventBus;
  private final Provider<Realm> realm;
  private final Provider<ApiExecutor> apiService;
  private final Provider<MyPageViewModel> myPageViewModel;

  public MyPageFragmentInjector(
      Provider<rx.subscriptions.CompositeSubscription> eventBusProvider,
      Provider<Realm> realmProvider,
      Provider<ApiExecutor> apiServiceProvider,
      Provider<MyPageViewModel> myPageViewModelProvider) {
    // Skipped unless assertions are enabled. When skipped, a null provider is stored as is and
    // surfaces only when used.
    assert eventBusProvider != null;
    this.eventBus = eventBusProvider;
    assert realmProvider != null;
    this.realm = realmProvider;
    assert apiServiceProvider != null;
    this.apiService = apiServiceProvider;
    assert myPageViewModelProvider != null;
    this.myPageViewModel = myPageViewModelProvider;
  }

  public static MembersInjector<MyPageFragment> create(
      Provider<rx.subscriptions.CompositeSubscription> eventBus,
      Provider<Realm> realm,
      Provider<ApiExecutor> apiService,
      Provider<MyPageViewModel> myPageViewModel) {
    return new MyPageFragmentInjector(eventBus, realm, apiService, myPageViewModel);
  }

  @Override
  public void injectMembers(MyPageFragment instance) {
    // A null target is refused before any injection, so nothing is partially set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BindingFragmentMembersInjector.injectSubscriptions(instance, eventBus);
    BindingFragmentMembersInjector.injectRealm(instance, realm);
    BindingFragmentMembersInjector.injectNetworkService(instance, apiService);
    // Read last, after the base helpers, and read anew on every injectMembers call.
    instance.viewModel = myPageViewModel.get();
  }
}
