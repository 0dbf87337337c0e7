/*
 * Wires the dependencies for InfoFragment from an ActivityModule, a NamedModule and an
 * AppComponent, gathered by the Builder and checked in build(). Subscriptions, Realm, ApiExecutor,
 * LocationHelper and Gson are read from AppComponent on each get(). The activity and its
 * RxPermissions are cached per component and feed a PhotoPicker. That picker and Gson reach
 * UserViewModel through its members injector, and the user id string comes from NamedModule.
 * injectInfoFragment passes the fragment to a members injector that draws on these providers.
 */
package com.obbetra.melo.di;

import com.obbetra.melo.activities.base.BaseActivity;
import com.obbetra.melo.application.AppComponent;
import com.obbetra.melo.di.dagger.module.ActivityModule;
import com.obbetra.melo.di.dagger.module.ProvideActivityFactory;
import com.obbetra.melo.di.dagger.module.ProvideServiceFactory;
import com.obbetra.melo.di.dagger.module.NamedModule;
import com.obbetra.melo.di.base.StringModule_ProvideStringFactory;
import com.obbetra.melo.fragments.InfoFragment;
import com.obbetra.melo.models.viewModel.UserViewModel;
import com.obbetra.melo.models.viewModel.UserViewModel_Factory;
import com.obbetra.melo.models.viewModel.UserViewModel_MembersInjector;
import com.obbetra.melo.networks.ApiExecutor;
import com.obbetra.melo.utils.LocationHelper;
import com.obbetra.melo.utils.PhotoPicker;
import com.obbetra.melo.utils.PhotoPickerFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class InfoComponent implements InfoFragmentInjector {
  private Provider<rx.subscriptions.CompositeSubscription> subscriptions;

  private Provider<io.realm.Realm> realm;

  private Provider<LocationHelper> locationHelper;

  private Provider<com.google.gson.Gson> gson;

  private Provider<BaseActivity> activity;

  private Provider<com.tbruyelle.rxpermissions.RxPermissions> service;

  private Provider<PhotoPicker> photoPicker;

  private Provider<UserViewModel> userViewModel;

  private Provider<String> userId;

  private Provider<ApiExecutor> apiService;

  private MembersInjector<UserViewModel> userViewModelMembersInjector;

  private MembersInjector<InfoFragment> infoFragmentMembersInjector;

  private InfoComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Captures builder.appComponent at this point; each get() calls the AppComponent getter and
    // throws NullPointerException if it returns null.
    this.subscriptions = new Factory<rx.subscriptions.CompositeSubscription>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public rx.subscriptions.CompositeSubscription get() {
        return Preconditions.checkNotNull(appComponent.getSubscriptions(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.realm = new Factory<io.realm.Realm>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public io.realm.Realm get() {
        return Preconditions.checkNotNull(appComponent.getRealm(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.apiService = new Factory<ApiExecutor>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ApiExecutor get() {
        return Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.locationHelper = new Factory<LocationHelper>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public LocationHelper get() {
        return Preconditions.checkNotNull(appComponent.locationHelper(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.gson = new Factory<com.google.gson.Gson>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.google.gson.Gson get() {
        return Preconditions.checkNotNull(appComponent.getGson(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // DoubleCheck keeps the first value, so within one InfoComponent every PhotoPicker shares one
    // BaseActivity and one RxPermissions. The RxPermissions provider reads the cached activity,
    // which is why activity is assigned first.
    this.activity = DoubleCheck.provider(ProvideActivityFactory.create(builder.activityModule));
    this.service = DoubleCheck.provider(ProvideServiceFactory.create(builder.activityModule, activity));
    // PhotoPicker is not wrapped in DoubleCheck; whether pickers are reused depends on
    // PhotoPickerFactory, but they all share the cached activity and permissions.
    this.photoPicker = PhotoPickerFactory.create(activity, service);
    this.userViewModelMembersInjector = UserViewModel_MembersInjector.create(gson, photoPicker);
    // The user id string is drawn from namedModule through the shared string factory.
    // UserViewModel's factory combines it with the members injector that sets Gson and the photo
    // picker.
    this.userId = StringModule_ProvideStringFactory.create(builder.namedModule);
    this.userViewModel = UserViewModel_Factory.create(userViewModelMembersInjector, userId);
    // Gson reaches InfoFragment only through UserViewModel, not as a direct field.
    this.infoFragmentMembersInjector = com.obbetra.melo.fragments.InfoFragmentInjector.create(subscriptions, realm, apiService, locationHelper, userViewModel);
  }

  @Override
  public void injectInfoFragment(InfoFragment fragment) {
    infoFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * All three modules are required. Setters throw on null, and build() reports the first unset one
   * in the order ActivityModule, NamedModule, AppComponent.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private NamedModule namedModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder namedModule(NamedModule namedModule) {
      this.namedModule = Preconditions.checkNotNull(namedModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public InfoFragmentInjector build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (namedModule == null) {
        throw new IllegalStateException(NamedModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new InfoComponent(this);
    }
  }
}
