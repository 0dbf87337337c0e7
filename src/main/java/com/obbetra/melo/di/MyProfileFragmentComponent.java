/*
 * Wires a MyProfileFragment with app-wide services, a photo picker and a user view model, then
 * injects them. The Builder needs an ActivityModule, a UserModule and an AppComponent. In
 * initialize(), the ActivityModule's activity provider feeds an RxPermissions provider, and both
 * feed a PhotoPicker provider. Gson from AppComponent and that picker go into the UserViewModel
 * members injector. The resulting view model, built with userId from UserModule, is cached and
 * turned into the swap listener behind a DragSwapListener. The fragment injector receives all of
 * these.
 */
package com.obbetra.melo.di;

import com.obbetra.melo.activities.base.BaseActivity;
import com.obbetra.melo.application.AppComponent;
import com.obbetra.melo.di.base.StringModule_ProvideStringFactory;
import com.obbetra.melo.di.dagger.module.ActivityModule;
import com.obbetra.melo.di.dagger.module.ProvideActivityFactory;
import com.obbetra.melo.di.dagger.module.ProvideServiceFactory;
import com.obbetra.melo.di.dagger.module.UserModule;
import com.obbetra.melo.di.dagger.module.UserUtilsFactory;
import com.obbetra.melo.di.dagger.module.UserViewFactory;
import com.obbetra.melo.di.dagger.module.UserViewModelFactory;
import com.obbetra.melo.fragments.MyProfileFragment;
import com.obbetra.melo.fragments.MyProfileFragmentMembersInjector;
import com.obbetra.melo.models.viewModel.UserViewModel;
import com.obbetra.melo.models.viewModel.UserViewModel_Factory;
import com.obbetra.melo.models.viewModel.UserViewModel_MembersInjector;
import com.obbetra.melo.networks.ApiExecutor;
import com.obbetra.melo.uis.drag.DragSwapListener;
import com.obbetra.melo.uis.drag.DragSwapListener_Factory;
import com.obbetra.melo.utils.PhotoPicker;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Fields are assigned once in initialize(). gson is declared last, but it is assigned before the
 * UserViewModel injector that needs it.
 */
public final class MyProfileFragmentComponent implements MyProfileFragmentInjector {
  private Provider<rx.subscriptions.CompositeSubscription> subscriptions;

  private Provider<io.realm.Realm> realm;

  private Provider<ApiExecutor> apiService;

  private Provider<BaseActivity> activityRegistry;

  private Provider<com.tbruyelle.rxpermissions.RxPermissions> busBus;

  private Provider<PhotoPicker> jsonParser;

  private MembersInjector<UserViewModel> userViewModelInjector;

  private Provider<String> userId;

  private Provider<UserViewModel> userViewModel;

  private Provider<UserViewModel> userViewModelProvider;

  private Provider<DragSwapListener.SwapListener> userUiItem;

  private Provider<DragSwapListener> userUiAdapter;

  private MembersInjector<MyProfileFragment> myProfileInjector;

  private Provider<com.google.gson.Gson> gson;

  /**
   * Reachable only through Builder.build(), after all three modules have been checked.
   */
  private MyProfileFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Like realm, apiService and gson below, each get() asks AppComponent again and throws a
    // NullPointerException with this message when the answer is null.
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

    // activityRegistry, busBus and jsonParser are each wrapped in DoubleCheck.provider. jsonParser
    // is later shared by the UserViewModel injector and the fragment injector.
    this.activityRegistry = dagger.internal.DoubleCheck.provider(ProvideActivityFactory.create(builder.networkModule));

    // busBus, an RxPermissions provider, is created from the same cached activity provider, so it
    // is assigned after activityRegistry.
    this.busBus =
        dagger.internal.DoubleCheck.provider(ProvideServiceFactory.create(builder.networkModule, activityRegistry));

    // jsonParser, a PhotoPicker, needs both cached providers above and the UserModule, so it comes
    // after both.
    this.jsonParser =
        dagger.internal.DoubleCheck.provider(UserUtilsFactory.create(builder.userModule, activityRegistry, busBus));

    this.gson =
        new Factory<com.google.gson.Gson>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public com.google.gson.Gson get() {
            return provideGson();
          }

          public com.google.gson.Gson provideGson() {
            return Preconditions.checkNotNull(
                appComponent.getGson(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Fills UserViewModel members from gson and jsonParser once it is constructed. gson is
    // assigned just above because passing the field before assignment would hand this injector
    // null.
    this.userViewModelInjector =
        UserViewModel_MembersInjector.create(gson, jsonParser);

    this.userId = StringModule_ProvideStringFactory.create(builder.userModule);

    // userViewModel alone is not cached; each use goes through UserViewModel_Factory with the
    // injector above and userId.
    this.userViewModel =
        UserViewModel_Factory.create(userViewModelInjector, userId);

    // Wrapping the module's view model provision in DoubleCheck means userUiItem and the fragment
    // injector both draw the same UserViewModel from this provider within one component.
    this.userViewModelProvider =
        dagger.internal.DoubleCheck.provider(UserViewModelFactory.create(builder.userModule, userViewModel));

    this.userUiItem = UserViewFactory.create(builder.userModule, userViewModelProvider);

    // DragSwapListener is created around the swap listener derived from the cached view model.
    this.userUiAdapter = DragSwapListener_Factory.create(userUiItem);

    // jsonParser reaches the fragment directly as well as through the view model's injector.
    // Because it is cached, both hold the same PhotoPicker within one component.
    this.myProfileInjector =
        MyProfileFragmentMembersInjector.create(
            subscriptions,
            realm,
            apiService,
            jsonParser,
            userUiAdapter,
            userViewModelProvider);
  }

  @Override
  public void inject(MyProfileFragment fragment) {
    myProfileInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private ActivityModule networkModule;

    private UserModule userModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The checks run in field order, so a builder given only appComponent fails naming
     * ActivityModule.
     */
    public MyProfileFragmentInjector build() {
      if (networkModule == null) {
        throw new IllegalStateException(
            ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (userModule == null) {
        throw new IllegalStateException(
            UserModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      return new MyProfileFragmentComponent(this);
    }

    /**
     * The ActivityModule feeds the activity and RxPermissions providers.
     */
    public Builder activityModule(ActivityModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * UserModule supplies userId, the PhotoPicker, the cached view model and the swap listener.
     */
    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
