/*
 * Dagger members injector that fills six package-visible dependency fields of a PurchaseDialog
 * from providers. The constructor or create captures the providers once, and each injectMembers
 * call pulls one value from every provider and assigns it. Whether those values are new objects or
 * shared ones depends on how each provider is bound.
 */
package com.obbetra.melo.uis;

import android.content.Context;

import com.google.gson.Gson;
import com.obbetra.melo.activities.base.BaseActivity;
import com.obbetra.melo.networks.ApiExecutor;
import com.obbetra.melo.recyclerviews.adapters.InformationPagerAdapter;

import dagger.MembersInjector;
import javax.inject.Provider;
import rx.subscriptions.CompositeSubscription;

public final class DepsMembersInjector implements MembersInjector<PurchaseDialog> {
  private final Provider<BaseActivity> activityProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<ApiExecutor> apiProvider;
  private final Provider<Context> contextProvider;
  private final Provider<CompositeSubscription> subscriptionsProvider;
  private final Provider<InformationPagerAdapter> adapterProvider;

  public DepsMembersInjector(
      Provider<BaseActivity> activityProvider,
      Provider<Gson> gsonProvider,
      Provider<ApiExecutor> apiProvider,
      Provider<Context> contextProvider,
      Provider<CompositeSubscription> subscriptionsProvider,
      Provider<InformationPagerAdapter> adapterProvider) {
    // Java asserts run only when assertions are enabled, so without them a null provider is stored
    // and fails only when injectMembers calls it.
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert subscriptionsProvider != null;
    this.subscriptionsProvider = subscriptionsProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  /**
   * Static factory equivalent to the constructor, returning the injector through its interface
   * type.
   */
  public static MembersInjector<PurchaseDialog> create(
      Provider<BaseActivity> activityProvider,
      Provider<Gson> gsonProvider,
      Provider<ApiExecutor> apiProvider,
      Provider<Context> contextProvider,
      Provider<CompositeSubscription> subscriptionsProvider,
      Provider<InformationPagerAdapter> adapterProvider) {
    return new DepsMembersInjector(
        activityProvider, gsonProvider, apiProvider, contextProvider, subscriptionsProvider, adapterProvider);
  }

  @Override
  public void injectMembers(PurchaseDialog instance) {
    // Checked before any provider is touched, so a null target costs no provider calls.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments follow the constructor's parameter order, and every field is written on each
    // call, replacing any earlier value.
    instance.activity = this.activityProvider.get();
    instance.gson = this.gsonProvider.get();
    instance.apiClient = this.apiProvider.get();
    instance.context = this.contextProvider.get();
    instance.subscriptions = this.subscriptionsProvider.get();
    instance.adapter = this.adapterProvider.get();
  }
}
