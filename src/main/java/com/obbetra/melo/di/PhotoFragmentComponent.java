/*
 * Assembles and injects a PhotoFragment's dependencies: subscriptions, Realm, the API executor and
 * Gson from AppComponent, plus a PhotoPicker, a cached UserViewModel and a DragSwapListener. The
 * Builder requires an ActivityModule, a UserModule and an AppComponent. initialize() builds the
 * activity and RxPermissions providers, then the picker. Gson and the picker are wired into the
 * view model's members injector. The view model is cached, turned into a swap listener and wrapped
 * by DragSwapListener, and every piece is handed to the fragment's members injector, which
 * inject() runs.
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
import com.obbetra.melo.fragments.PhotoFragment;
import com.obbetra.melo.fragments.PhotoFragmentMembersInjector;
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
 * Every field is set once inside initialize(), in dependency order. gson sits last here but is
 * assigned before userViewModelInjector reads it.
 */
public final class PhotoFragmentComponent implements PhotoFragmentInjector {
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

  private MembersInjector<PhotoFragment> photoInjector;

  private Provider<com.google.gson.Gson> gson;

  /**
   * Only Builder.build() can reach this constructor, and it runs after the three modules are
   * verified.
   */
  private PhotoFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // No caching happens in this provider: get() queries AppComponent each time and throws a
    // NullPointerException with this message on a null result. realm, apiService and gson follow
    // the same pattern.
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

    // activityRegistry feeds busBus, and both feed jsonParser. All three are wrapped in
    // DoubleCheck.provider.
    this.activityRegistry = dagger.internal.DoubleCheck.provider(ProvideActivityFactory.create(builder.networkModule));

    this.busBus =
        dagger.internal.DoubleCheck.provider(ProvideServiceFactory.create(builder.networkModule, activityRegistry));

    // The PhotoPicker comes from the UserModule plus the cached activity and RxPermissions, so it
    // must follow them.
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

    // Injects gson and jsonParser into each UserViewModel after construction. gson is set
    // immediately above so that this injector does not receive a null field.
    this.userViewModelInjector =
        UserViewModel_MembersInjector.create(gson, jsonParser);

    this.userId = StringModule_ProvideStringFactory.create(builder.userModule);

    // Not cached; each use builds through UserViewModel_Factory, applying the injector above and
    // userId.
    this.userViewModel =
        UserViewModel_Factory.create(userViewModelInjector, userId);

    // The DoubleCheck wrapper makes the swap listener and the fragment injector share one
    // UserViewModel for the life of this component.
    this.userViewModelProvider =
        dagger.internal.DoubleCheck.provider(UserViewModelFactory.create(builder.userModule, userViewModel));

    this.userUiItem = UserViewFactory.create(builder.userModule, userViewModelProvider);

    // DragSwapListener is created around the swap listener that UserViewFactory derives from the
    // cached view model.
    this.userUiAdapter = DragSwapListener_Factory.create(userUiItem);

    // The fragment receives jsonParser directly and also through the view model's injector, and
    // the cache means both see the same PhotoPicker.
    this.photoInjector =
        PhotoFragmentMembersInjector.create(
            subscriptions,
            realm,
            apiService,
            jsonParser,
            userUiAdapter,
            userViewModelProvider);
  }

  @Override
  public void inject(PhotoFragment fragment) {
    photoInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private ActivityModule networkModule;

    private UserModule userModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The first missing module wins: for example, a builder with only userModule set throws naming
     * ActivityModule.
     */
    public PhotoFragmentInjector build() {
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
      return new PhotoFragmentComponent(this);
    }

    /**
     * The ActivityModule is the source of the activity and RxPermissions providers.
     */
    public Builder activityModule(ActivityModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * UserModule feeds userId, the PhotoPicker, the cached view model and the swap listener.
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
