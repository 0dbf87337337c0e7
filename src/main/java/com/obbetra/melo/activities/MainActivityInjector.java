/*
 * Fills the injected fields of a MainActivity from four Providers stored at construction, either
 * directly or through the static create. injectMembers hands the work to injectActivity. That
 * method calls get once on each provider for every injection and assigns the results to
 * apiService, compositeSubscription, presenter and locationManager. Whether two activities share
 * an instance depends only on what each provider returns from get.
 */
package com.obbetra.melo.activities;

import com.obbetra.melo.rating.RatingContract;
import com.obbetra.melo.networks.ApiExecutor;
import com.obbetra.melo.utils.LocationHelper;

import javax.inject.Provider;

import dagger.MembersInjector;
import rx.subscriptions.CompositeSubscription;

public final class MainActivityInjector implements MembersInjector<MainActivity> {
   private final Provider<ApiExecutor> networkProvider;
   private final Provider<CompositeSubscription> subjectProvider;
   private final Provider<RatingContract.RatingView> repositoryProvider;
   private final Provider<LocationHelper> helperProvider;

   @Override
   public void injectMembers(MainActivity activity) {
      injectActivity(activity);
   }

   public MainActivityInjector(Provider<ApiExecutor> networkProvider, Provider<CompositeSubscription> subjectProvider, Provider<RatingContract.RatingView> repositoryProvider, Provider<LocationHelper> helperProvider) {
      // These asserts check only when assertions are enabled at runtime. With them off, a null
      // provider is stored as is and fails later with a NullPointerException inside
      // injectActivity.
      assert networkProvider != null;
      this.networkProvider = networkProvider;
      assert subjectProvider != null;
      this.subjectProvider = subjectProvider;
      assert repositoryProvider != null;
      this.repositoryProvider = repositoryProvider;
      assert helperProvider != null;
      this.helperProvider = helperProvider;
   }

   public static MembersInjector<MainActivity> create(Provider<ApiExecutor> networkProvider, Provider<CompositeSubscription> subjectProvider, Provider<RatingContract.RatingView> repositoryProvider, Provider<LocationHelper> helperProvider) {
      return new MainActivityInjector(networkProvider, subjectProvider, repositoryProvider, helperProvider);
   }

   public void injectActivity(MainActivity activity) {
      // A null activity is rejected before any provider's get runs, so no provider does work for
      // nothing.
      if (activity == null) {
         throw new NullPointerException("Cannot inject members into a null reference");
      } else {
         activity.apiService = this.networkProvider.get();
         activity.compositeSubscription = this.subjectProvider.get();
         activity.presenter = this.repositoryProvider.get();
         activity.locationManager = this.helperProvider.get();
      }
   }
}
