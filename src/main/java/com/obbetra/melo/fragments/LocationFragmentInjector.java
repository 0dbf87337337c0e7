/*
 * Sets a LocationFragment's dependencies from four providers. Three go to the
 * BindingFragmentMembersInjector helpers shared by the fragment injectors. The LocationHelper
 * provider is read with get() during injectMembers and assigned to locationHelper.
 */
package com.obbetra.melo.fragments;

import com.obbetra.melo.fragments.abstracts.BindingFragmentMembersInjector;
import com.obbetra.melo.networks.ApiExecutor;
import com.obbetra.melo.utils.LocationHelper;
import dagger.MembersInjector;
import io.realm.Realm;
import javax.inject.Provider;

public final class LocationFragmentInjector implements MembersInjector<LocationFragment> {
  private final Provider<rx.subscriptions.CompositeSubscription> eventBus;
  private final Provider<Realm> realm;
  private final Provider<ApiExecutor> apiService;
  private final Provider<LocationHelper> preferences;

  public LocationFragmentInjector(
      Provider<rx.subscriptions.CompositeSubscription> eventBusProvider,
      Provider<Realm> realmProvider,
      Provider<ApiExecutor> apiServiceProvider,
      Provider<LocationHelper> preferencesProvider) {
    // These checks are active only with assertions enabled. Otherwise null providers are stored
    // without complaint and fail later when used.
    assert eventBusProvider != null;
    this.eventBus = eventBusProvider;
    assert realmProvider != null;
    this.realm = realmProvider;
    assert apiServiceProvider != null;
    this.apiService = apiServiceProvider;
    assert preferencesProvider != null;
    this.preferences = preferencesProvider;
  }

  public static MembersInjector<LocationFragment> create(
      Provider<rx.subscriptions.CompositeSubscription> eventBus,
      Provider<Realm> realm,
      Provider<ApiExecutor> apiService,
      Provider<LocationHelper> preferences) {
    return new LocationFragmentInjector(eventBus, realm, apiService, preferences);
  }

  @Override
  public void injectMembers(LocationFragment instance) {
    // Throws before any member is set, so a null fragment never triggers a provider read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BindingFragmentMembersInjector.injectSubscriptions(instance, eventBus);
    BindingFragmentMembersInjector.injectRealm(instance, realm);
    BindingFragmentMembersInjector.injectNetworkService(instance, apiService);
    // Read at injection time, so each injectMembers call takes whatever value the provider returns
    // then.
    instance.locationHelper = preferences.get();
  }
}
