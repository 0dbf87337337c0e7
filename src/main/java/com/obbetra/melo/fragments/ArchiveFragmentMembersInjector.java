package com.obbetra.melo.fragments;

import com.obbetra.melo.fragments.abstracts.BindingFragmentMembersInjector;
import com.obbetra.melo.networks.ApiExecutor;

import dagger.MembersInjector;
import io.realm.Realm;
import javax.inject.Provider;

/**
 * This injector sets no ArchiveFragment-specific fields; it only fills the three base-fragment
 * members through the shared helper.
 */
public final class ArchiveFragmentMembersInjector implements MembersInjector<ArchiveFragment> {
  private final Provider<rx.f.b> compositeSubscriptionProvider;

  private final Provider<Realm> realmProvider;

  private final Provider<ApiExecutor> apiServiceProvider;

  public ArchiveFragmentMembersInjector(
      Provider<rx.f.b> compositeSubscriptionProvider,
      Provider<Realm> realmProvider,
      Provider<ApiExecutor> apiServiceProvider) {
    // Checked only when assertions are enabled; otherwise a null provider surfaces later, during
    // injection.
    assert compositeSubscriptionProvider != null;
    this.compositeSubscriptionProvider = compositeSubscriptionProvider;
    assert realmProvider != null;
    this.realmProvider = realmProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<ArchiveFragment> create(
      Provider<rx.f.b> compositeSubscriptionProvider,
      Provider<Realm> realmProvider,
      Provider<ApiExecutor> apiServiceProvider) {
    return new ArchiveFragmentMembersInjector(
        compositeSubscriptionProvider, realmProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(ArchiveFragment instance) {
    // Fails fast with a message on a null fragment, before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BindingFragmentMembersInjector.injectCompositeSubscription(instance, compositeSubscriptionProvider);
    BindingFragmentMembersInjector.injectRealm(instance, realmProvider);
    BindingFragmentMembersInjector.injectApiService(instance, apiServiceProvider);
  }
}
