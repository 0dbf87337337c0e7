/*
 * Fills the injected fields of a StoreActivity from four Providers. injectMembers hands the work
 * to injectActivity, which calls get once on each provider and assigns apiService, gson,
 * subscriptions and presenter. Every injection makes fresh get calls, so whether instances are
 * shared between activities depends on the providers.
 */
package com.obbetra.melo.activities;

import com.google.gson.Gson;
import com.obbetra.melo.buy.BuyContract;
import com.obbetra.melo.networks.ApiExecutor;

import javax.inject.Provider;

import dagger.MembersInjector;
import rx.subscriptions.CompositeSubscription;

public final class StoreActivityInjector implements MembersInjector<StoreActivity> {
   private final Provider<ApiExecutor> networkProvider;
   private final Provider<Gson> gsonProvider;
   private final Provider<CompositeSubscription> subjectProvider;
   private final Provider<BuyContract.Presenter> repositoryProvider;

   @Override
   public void injectMembers(StoreActivity activity) {
      injectActivity(activity);
   }

   public StoreActivityInjector(Provider<ApiExecutor> networkProvider, Provider<Gson> gsonProvider, Provider<CompositeSubscription> subjectProvider, Provider<BuyContract.Presenter> repositoryProvider) {
      // These asserts check only when assertions are enabled at runtime. With them off, a null
      // provider is kept and fails later in injectActivity.
      assert networkProvider != null;
      this.networkProvider = networkProvider;
      assert gsonProvider != null;
      this.gsonProvider = gsonProvider;
      assert subjectProvider != null;
      this.subjectProvider = subjectProvider;
      assert repositoryProvider != null;
      this.repositoryProvider = repositoryProvider;
   }

   public static MembersInjector<StoreActivity> create(Provider<ApiExecutor> networkProvider, Provider<Gson> gsonProvider, Provider<CompositeSubscription> subjectProvider, Provider<BuyContract.Presenter> repositoryProvider) {
      return new StoreActivityInjector(networkProvider, gsonProvider, subjectProvider, repositoryProvider);
   }

   public void injectActivity(StoreActivity activity) {
      // A null activity is rejected before any provider is asked for a value.
      if (activity == null) {
         throw new NullPointerException("Cannot inject members into a null reference");
      } else {
         activity.apiService = this.networkProvider.get();
         activity.gson = this.gsonProvider.get();
         activity.subscriptions = this.subjectProvider.get();
         activity.presenter = this.repositoryProvider.get();
      }
   }
}
