/*
 * Fills a PhotoFragment's injected fields from six providers. The constructor only stores the
 * providers. injectMembers, run on a fragment that already exists, first sets the fields shared
 * with other binding fragments (subscriptions, Realm, ApiExecutor) through
 * BindingFragmentMembersInjector. It then assigns photoUploader, dragListener and userViewModel
 * from the remaining three providers. No provider is read until injectMembers runs.
 */
package com.obbetra.melo.fragments;

import com.obbetra.melo.fragments.abstracts.BindingFragmentMembersInjector;
import com.obbetra.melo.models.viewModel.UserViewModel;
import com.obbetra.melo.networks.ApiExecutor;
import com.obbetra.melo.uis.drag.DragSwapListener;
import com.obbetra.melo.utils.PhotoPicker;
import dagger.MembersInjector;
import io.realm.Realm;
import javax.inject.Provider;
import rx.subscriptions.CompositeSubscription;

public final class PhotoFragmentMembersInjector implements MembersInjector<PhotoFragment> {
  private final Provider<CompositeSubscription> schedulerProvider;

  private final Provider<Realm> realmProvider;

  private final Provider<ApiExecutor> apiServiceProvider;

  private final Provider<PhotoPicker> utilityProvider;

  private final Provider<DragSwapListener> uiHelperProvider;

  private final Provider<UserViewModel> viewModelProvider;

  public PhotoFragmentMembersInjector(
      Provider<CompositeSubscription> schedulerProvider,
      Provider<Realm> realmProvider,
      Provider<ApiExecutor> apiServiceProvider,
      Provider<PhotoPicker> utilityProvider,
      Provider<DragSwapListener> uiHelperProvider,
      Provider<UserViewModel> viewModelProvider) {
    // These checks run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored and the problem appears only when injectMembers uses it.
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert realmProvider != null;
    this.realmProvider = realmProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert utilityProvider != null;
    this.utilityProvider = utilityProvider;
    assert uiHelperProvider != null;
    this.uiHelperProvider = uiHelperProvider;
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
  }

  /**
   * Static factory that takes the same arguments, in the same order, as the constructor and
   * returns the injector typed as MembersInjector<PhotoFragment>.
   */
  public static MembersInjector<PhotoFragment> create(
      Provider<CompositeSubscription> schedulerProvider,
      Provider<Realm> realmProvider,
      Provider<ApiExecutor> apiServiceProvider,
      Provider<PhotoPicker> utilityProvider,
      Provider<DragSwapListener> uiHelperProvider,
      Provider<UserViewModel> viewModelProvider) {
    return new PhotoFragmentMembersInjector(
        schedulerProvider,
        realmProvider,
        apiServiceProvider,
        utilityProvider,
        uiHelperProvider,
        viewModelProvider);
  }

  @Override
  public void injectMembers(PhotoFragment instance) {
    // A null fragment is rejected with NullPointerException before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class fields go first. The shared helpers receive the providers themselves rather
    // than values taken from them.
    BindingFragmentMembersInjector.injectSubscriptions(instance, schedulerProvider);
    BindingFragmentMembersInjector.injectRealm(instance, realmProvider);
    BindingFragmentMembersInjector.injectNetworkService(instance, apiServiceProvider);
    // Each field takes whatever its provider's get returns at injection time.
    instance.photoUploader = utilityProvider.get();
    instance.dragListener = uiHelperProvider.get();
    instance.userViewModel = viewModelProvider.get();
  }
}
