/*
 * Populates an InfoFragment from five providers stored at construction. The event-bus, Realm and
 * ApiExecutor providers are handed to the shared BindingFragmentMembersInjector helpers. The
 * LocationHelper and UserViewModel providers are read with get() and assigned to the fragment's
 * own fields. Only providers are kept, so every injectMembers call reads them afresh.
 */
package com.obbetra.melo.fragments;

import com.obbetra.melo.fragments.abstracts.BindingFragmentMembersInjector;
import com.obbetra.melo.models.viewModel.UserViewModel;
import com.obbetra.melo.networks.ApiExecutor;
import com.obbetra.melo.utils.LocationHelper;
import dagger.MembersInjector;
import io.realm.Realm;
import javax.inject.Provider;

public final class InfoFragmentInjector implements MembersInjector<InfoFragment> {
  private final Provider<rx.subscriptions.CompositeSubscription> eventBus;
  private final Provider<Realm> realm;
  private final Provider<ApiExecutor> apiService;
  /**
   * Supplies the LocationHelper that is written to the fragment's locationHelper field.
   */
  private final Provider<LocationHelper> preferences;
  private final Provider<UserViewModel> userViewModel;

  public InfoFragmentInjector(
      Provider<rx.subscriptions.CompositeSubscription> eventBusProvider,
      Provider<Realm> realmProvider,
      Provider<ApiExecutor> apiServiceProvider,
      Provider<LocationHelper> preferencesProvider,
      Provider<UserViewModel> userViewModelProvider) {
    // Assertions are normally disabled at run time. In that case a null provider passes here and
    // only fails when it is later dereferenced.
    assert eventBusProvider != null;
    this.eventBus = eventBusProvider;
    assert realmProvider != null;
    this.realm = realmProvider;
    assert apiServiceProvider != null;
    this.apiService = apiServiceProvider;
    assert preferencesProvider != null;
    this.preferences = preferencesProvider;
    assert userViewModelProvider != null;
    this.userViewModel = userViewModelProvider;
  }

  public static MembersInjector<InfoFragment> create(
      Provider<rx.subscriptions.CompositeSubscription> eventBus,
      Provider<Realm> realm,
      Provider<ApiExecutor> apiService,
      Provider<LocationHelper> preferences,
      Provider<UserViewModel> userViewModel) {
    return new InfoFragmentInjector(eventBus, realm, apiService, preferences, userViewModel);
  }

  @Override
  public void injectMembers(InfoFragment instance) {
    // Rejects a null target before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BindingFragmentMembersInjector.injectSubscriptions(instance, eventBus);
    BindingFragmentMembersInjector.injectRealm(instance, realm);
    BindingFragmentMembersInjector.injectNetworkService(instance, apiService);
    // These fields are assigned after the base-class helpers run, so they are set last.
    instance.locationHelper = preferences.get();
    instance.userViewModel = userViewModel.get();
  }
}
