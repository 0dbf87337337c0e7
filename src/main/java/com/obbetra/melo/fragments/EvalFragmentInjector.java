/*
 * Injects an EvalFragment's members from six providers kept for the injector's lifetime. The first
 * three go through the shared BindingFragmentMembersInjector helpers. The Gson, PubNub and
 * ScreenViewModel providers are read with get() inside injectMembers and assigned directly.
 * Because only providers are held, each injection asks them for values anew.
 */
package com.obbetra.melo.fragments;

import com.obbetra.melo.fragments.abstracts.BindingFragmentMembersInjector;
import com.obbetra.melo.models.viewModel.ScreenViewModel;
import com.obbetra.melo.networks.ApiExecutor;
import dagger.MembersInjector;
import io.realm.Realm;
import javax.inject.Provider;

public final class EvalFragmentInjector implements MembersInjector<EvalFragment> {
  private final Provider<rx.subscriptions.CompositeSubscription> eventBus;
  private final Provider<Realm> realm;
  private final Provider<ApiExecutor> apiService;
  private final Provider<com.google.gson.Gson> gson;
  private final Provider<com.pubnub.api.PubNub> pubNub;
  private final Provider<ScreenViewModel> screenViewModel;

  public EvalFragmentInjector(
      Provider<rx.subscriptions.CompositeSubscription> eventBusProvider,
      Provider<Realm> realmProvider,
      Provider<ApiExecutor> apiServiceProvider,
      Provider<com.google.gson.Gson> gsonProvider,
      Provider<com.pubnub.api.PubNub> pubNubProvider,
      Provider<ScreenViewModel> screenViewModelProvider) {
    // With assertions off these checks do nothing and a null provider is stored unchecked. For the
    // last three providers this surfaces as a NullPointerException at get().
    assert eventBusProvider != null;
    this.eventBus = eventBusProvider;
    assert realmProvider != null;
    this.realm = realmProvider;
    assert apiServiceProvider != null;
    this.apiService = apiServiceProvider;
    assert gsonProvider != null;
    this.gson = gsonProvider;
    assert pubNubProvider != null;
    this.pubNub = pubNubProvider;
    assert screenViewModelProvider != null;
    this.screenViewModel = screenViewModelProvider;
  }

  public static MembersInjector<EvalFragment> create(
      Provider<rx.subscriptions.CompositeSubscription> eventBus,
      Provider<Realm> realm,
      Provider<ApiExecutor> apiService,
      Provider<com.google.gson.Gson> gson,
      Provider<com.pubnub.api.PubNub> pubNub,
      Provider<ScreenViewModel> screenViewModel) {
    return new EvalFragmentInjector(eventBus, realm, apiService, gson, pubNub, screenViewModel);
  }

  @Override
  public void injectMembers(EvalFragment instance) {
    // Checked first so a null fragment fails before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BindingFragmentMembersInjector.injectSubscriptions(instance, eventBus);
    BindingFragmentMembersInjector.injectRealm(instance, realm);
    BindingFragmentMembersInjector.injectNetworkService(instance, apiService);
    // Fields are written in order. If a get() throws, the members set before it stay assigned.
    instance.gson = gson.get();
    instance.pubNub = pubNub.get();
    instance.screenViewModel = screenViewModel.get();
  }
}
