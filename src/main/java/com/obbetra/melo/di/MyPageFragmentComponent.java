/*
 * Builds the providers a MyPageFragment needs and injects them. The Builder must receive a
 * VoiceScopedModule and an AppComponent. initialize() takes subscriptions, the Realm and the API
 * executor from AppComponent, and derives userId from the module. It feeds userId into a
 * MyPageViewModel provider, then combines all four into the fragment's members injector, which
 * inject() runs.
 */
package com.obbetra.melo.di;

import com.obbetra.melo.application.AppComponent;
import com.obbetra.melo.di.base.StringModule_ProvideStringFactory;
import com.obbetra.melo.di.dagger.module.ActivityModule;
import com.obbetra.melo.di.dagger.module.VoiceScopedModule;
import com.obbetra.melo.fragments.MyPageFragment;
import com.obbetra.melo.models.viewModel.MyPageViewModel;
import com.obbetra.melo.models.viewModel.MyPageViewModel_Factory;
import com.obbetra.melo.networks.ApiExecutor;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

/**
 * Fields are assigned once, in initialize(), in dependency order, and are not changed afterwards.
 */
public final class MyPageFragmentComponent implements MyPageFragmentInjector {
  private Provider<rx.subscriptions.CompositeSubscription> subscriptions;

  private Provider<io.realm.Realm> realm;

  private Provider<ApiExecutor> apiService;

  private Provider<String> userId;

  private Provider<MyPageViewModel> myPageViewModel;

  private MembersInjector<MyPageFragment> myPageInjector;

  /**
   * Reachable only through Builder.build(), after both required modules have been checked.
   */
  private MyPageFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * None of the providers here is wrapped in DoubleCheck.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each get() asks AppComponent for the subscription again. A null answer throws a
    // NullPointerException with the message below, and realm and apiService behave the same way.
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

    // userId comes from the VoiceScopedModule stored as myPageModule.
    this.userId = StringModule_ProvideStringFactory.create(builder.myPageModule);

    // With a no-op members injector, userId is the view model's only injected input.
    this.myPageViewModel =
        MyPageViewModel_Factory.create(MembersInjectors.<MyPageViewModel>noOp(), userId);

    // Must come after the four providers it receives have been assigned; any one still unassigned
    // would be passed in as null.
    this.myPageInjector =
        com.obbetra.melo.fragments.MyPageFragmentInjector.create(subscriptions, realm, apiService, myPageViewModel);
  }

  @Override
  public void inject(MyPageFragment fragment) {
    myPageInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private VoiceScopedModule myPageModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * myPageModule is checked before appComponent, so a builder missing both reports
     * VoiceScopedModule.
     */
    public MyPageFragmentInjector build() {
      if (myPageModule == null) {
        throw new IllegalStateException(
            VoiceScopedModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      return new MyPageFragmentComponent(this);
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder activityModule(ActivityModule networkModule) {
      Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * The VoiceScopedModule is stored as myPageModule and is the only source of userId.
     */
    public Builder voiceScopedModule(VoiceScopedModule myPageModule) {
      this.myPageModule = Preconditions.checkNotNull(myPageModule);
      return this;
    }

    /**
     * Supplies the subscriptions, Realm and API executor providers.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
