/*
 * Builds the providers a RatingFragment needs and injects them. The Builder requires a
 * ProfileModule and an AppComponent. initialize() fetches subscriptions, the Realm and the API
 * executor from AppComponent, and derives userId from the ProfileModule. It passes userId into a
 * RatingListViewModel provider, then joins all four into the fragment's members injector, which
 * inject() applies.
 */
package com.obbetra.melo.di;

import com.obbetra.melo.application.AppComponent;
import com.obbetra.melo.di.base.StringModule_ProvideStringFactory;
import com.obbetra.melo.di.dagger.module.ActivityModule;
import com.obbetra.melo.di.dagger.module.ProfileModule;
import com.obbetra.melo.fragments.RatingFragment;
import com.obbetra.melo.fragments.RatingFragmentMembersInjector;
import com.obbetra.melo.models.viewModel.RatingListViewModel;
import com.obbetra.melo.models.viewModel.RatingListViewModel_Factory;
import com.obbetra.melo.networks.ApiExecutor;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

/**
 * Every field is assigned once, in initialize(), in dependency order, and left unchanged
 * afterwards.
 */
public final class RatingFragmentComponent implements RatingFragmentInjector {
  private Provider<rx.subscriptions.CompositeSubscription> subscriptions;

  private Provider<io.realm.Realm> realm;

  private Provider<ApiExecutor> apiService;

  private Provider<String> userId;

  private Provider<RatingListViewModel> ratingListViewModel;

  private MembersInjector<RatingFragment> ratingInjector;

  /**
   * Only Builder.build() reaches this constructor, after both required modules have been verified.
   */
  private RatingFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Nothing here is wrapped in DoubleCheck.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // get() asks AppComponent for the subscription on each call. A null answer makes checkNotNull
    // throw a NullPointerException with the message below, and realm and apiService work alike.
    this.subscriptions =
        new Factory<rx.subscriptions.CompositeSubscription>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public rx.subscriptions.CompositeSubscription get() {
            return provideSubscriptions();
          }

          public rx.subscriptions.CompositeSubscription provideSubscriptions() {
            return Preconditions.checkNotNull(
                appComponent.getSubscriptions(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.realm =
        new Factory<io.realm.Realm>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public io.realm.Realm get() {
            return provideRealm();
          }

          public io.realm.Realm provideRealm() {
            return Preconditions.checkNotNull(
                appComponent.getRealm(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.apiService =
        new Factory<ApiExecutor>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ApiExecutor get() {
            return provideApiService();
          }

          public ApiExecutor provideApiService() {
            return Preconditions.checkNotNull(
                appComponent.getApiService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // userId is taken from the ProfileModule stored as ratingModule.
    this.userId = StringModule_ProvideStringFactory.create(builder.ratingModule);

    // The no-op members injector leaves userId as the view model's only injected input.
    this.ratingListViewModel =
        RatingListViewModel_Factory.create(MembersInjectors.<RatingListViewModel>noOp(), userId);

    // Assigned last because all four providers it takes must already be set; an unassigned one
    // would be passed as null.
    this.ratingInjector =
        RatingFragmentMembersInjector.create(subscriptions, realm, apiService, ratingListViewModel);
  }

  @Override
  public void inject(RatingFragment ratingFragment) {
    ratingInjector.injectMembers(ratingFragment);
  }

  public static final class Builder {
    private ProfileModule ratingModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * ratingModule is checked first, so a builder missing both modules reports ProfileModule.
     */
    public RatingFragmentInjector build() {
      if (ratingModule == null) {
        throw new IllegalStateException(
            ProfileModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      return new RatingFragmentComponent(this);
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder activityModule(ActivityModule networkModule) {
      Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * The ProfileModule is kept as ratingModule and is the sole source of userId.
     */
    public Builder profileModule(ProfileModule ratingModule) {
      this.ratingModule = Preconditions.checkNotNull(ratingModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
