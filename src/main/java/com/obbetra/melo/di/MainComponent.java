/*
 * Wires MainActivity and acts as the parent of two per-use subcomponents. The Builder requires an
 * AuthModule, an ActivityModule and an AppComponent. initialize() builds a RatingPresenter from
 * ApiExecutor and an AuthModule-provided RatingControls, then has AuthModule expose it as a
 * RatingView for MainActivity. It also prepares a cached activity, RxPermissions and a Realm
 * provider that MainActivity does not use; the inner subcomponents read them from the enclosing
 * instance. recordSubcomponent and matchUserSubcomponent each return a new subcomponent bound to
 * the module passed in, which injects RecordDialog or UnlockMatchDialog.
 */
package com.obbetra.melo.di;

import com.obbetra.melo.activities.MainActivity;
import com.obbetra.melo.activities.MainActivityInjector;
import com.obbetra.melo.activities.base.BaseActivity;
import com.obbetra.melo.application.AppComponent;
import com.obbetra.melo.di.dagger.module.ActivityModule;
import com.obbetra.melo.di.dagger.module.ProvideActivityFactory;
import com.obbetra.melo.di.dagger.module.ProvideServiceFactory;
import com.obbetra.melo.di.dagger.module.AuthModule;
import com.obbetra.melo.di.dagger.module.ProvideAuthHelperFactory;
import com.obbetra.melo.di.dagger.module.ProvideAuthServiceFactory;
import com.obbetra.melo.di.dagger.module.MatchUserModule;
import com.obbetra.melo.di.dagger.module.MatchUserFactory;
import com.obbetra.melo.di.base.StringModule;
import com.obbetra.melo.di.base.StringModule_ProvideStringFactory;
import com.obbetra.melo.models.MatchUser;
import com.obbetra.melo.models.viewModel.RecordViewModel;
import com.obbetra.melo.models.viewModel.RecordViewModel_Factory;
import com.obbetra.melo.models.viewModel.RecordViewModel_MembersInjector;
import com.obbetra.melo.rating.RatingContract;
import com.obbetra.melo.rating.RatingPresenter;
import com.obbetra.melo.rating.RatingPresenterFactory;
import com.obbetra.melo.rating.RatingPresenterMembersInjector;
import com.obbetra.melo.networks.ApiExecutor;
import com.obbetra.melo.uis.RecordDialog;
import com.obbetra.melo.uis.RecordDialogMembersInjector;
import com.obbetra.melo.uis.UnlockMatchDialog;
import com.obbetra.melo.uis.UnlockMatchDialogMembersInjector;
import com.obbetra.melo.utils.AudioRecorderPlayer;
import com.obbetra.melo.utils.RecorderFactory;
import com.obbetra.melo.utils.LocationHelper;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MainComponent implements MainComponent2 {
  private Provider<ApiExecutor> apiService;

  private Provider<rx.subscriptions.CompositeSubscription> subscriptions;

  private Provider<com.pubnub.api.PubNub> pubNub;

  private Provider<com.google.gson.Gson> gson;

  private MembersInjector<RatingPresenter> ratingPresenterMembersInjector;

  private Provider<RatingContract.RatingControls> ratingView;

  private Provider<RatingPresenter> ratingPresenter;

  private Provider<RatingContract.RatingView> presenter;

  private Provider<LocationHelper> locationHelper;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private Provider<BaseActivity> activity;

  private Provider<com.tbruyelle.rxpermissions.RxPermissions> service;

  private Provider<io.realm.Realm> realm;

  private MainComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.apiService = new Factory<ApiExecutor>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ApiExecutor get() {
        return Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.subscriptions = new Factory<rx.subscriptions.CompositeSubscription>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public rx.subscriptions.CompositeSubscription get() {
        return Preconditions.checkNotNull(appComponent.getSubscriptions(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.pubNub = new Factory<com.pubnub.api.PubNub>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.pubnub.api.PubNub get() {
        return Preconditions.checkNotNull(appComponent.getPubNub(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.gson = new Factory<com.google.gson.Gson>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.google.gson.Gson get() {
        return Preconditions.checkNotNull(appComponent.getGson(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Rating chain, built in order: the presenter's members injector gets subscriptions, PubNub
    // and Gson. authModule supplies the RatingControls. RatingPresenterFactory combines both with
    // ApiExecutor. authModule then wraps that presenter provider as the RatingView that
    // MainActivity receives.
    this.ratingPresenterMembersInjector = RatingPresenterMembersInjector.create(subscriptions, pubNub, gson);
    this.ratingView = ProvideAuthServiceFactory.create(builder.authModule);
    this.ratingPresenter = RatingPresenterFactory.create(ratingPresenterMembersInjector, apiService, ratingView);
    this.presenter = ProvideAuthHelperFactory.create(builder.authModule, ratingPresenter);
    // Assigned before the next line because the MainActivity injector captures this reference when
    // it is created.
    this.locationHelper = new Factory<LocationHelper>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public LocationHelper get() {
        return Preconditions.checkNotNull(appComponent.locationHelper(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.mainActivityMembersInjector = MainActivityInjector.create(apiService, subscriptions, presenter, locationHelper);
    // activity, service and realm are used only by the subcomponents, which read these
    // MainComponent fields in their own initialize(). Subcomponents can only be created through
    // methods on a constructed MainComponent, so these fields are set by then. DoubleCheck means
    // every RecordSubcomponent from one MainComponent shares one BaseActivity and one
    // RxPermissions.
    this.activity = DoubleCheck.provider(ProvideActivityFactory.create(builder.activityModule));
    this.service = DoubleCheck.provider(ProvideServiceFactory.create(builder.activityModule, activity));
    this.realm = new Factory<io.realm.Realm>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public io.realm.Realm get() {
        return Preconditions.checkNotNull(appComponent.getRealm(), "Cannot return null from a non-@Nullable component method");
      }
    };
  }

  @Override
  public void injectMainActivity(MainActivity activity) {
    mainActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public RecordViewInjector recordSubcomponent(StringModule stringModule) {
    return new RecordSubcomponent(stringModule);
  }

  @Override
  public MatchViewInjector matchUserSubcomponent(MatchUserModule matchUserModule) {
    return new MatchUserSubcomponent(matchUserModule);
  }

  /**
   * matchProvider comes from the module passed in, while ApiExecutor, subscriptions and Realm are
   * the parent's providers. One MainComponent can therefore inject many UnlockMatchDialogs, each
   * with its own MatchUser.
   */
  private final class MatchUserSubcomponent implements MatchViewInjector {
    private Provider<MatchUser> matchProvider;

    private MembersInjector<UnlockMatchDialog> unlockMatchDialogMembersInjector;

    private final MatchUserModule matchUserModule;

    private MatchUserSubcomponent(MatchUserModule matchUserModule) {
      // The null check runs before initialize(), which builds matchProvider from this module.
      this.matchUserModule = Preconditions.checkNotNull(matchUserModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.matchProvider = MatchUserFactory.create(matchUserModule);
      this.unlockMatchDialogMembersInjector = UnlockMatchDialogMembersInjector.create(MainComponent.this.apiService, MainComponent.this.subscriptions, MainComponent.this.realm, matchProvider);
    }

    @Override
    public void inject(UnlockMatchDialog unlockMatchDialog) {
      unlockMatchDialogMembersInjector.injectMembers(unlockMatchDialog);
    }
  }

  /**
   * The audio recorder is built from the parent's cached activity and RxPermissions.
   * RecordViewModel receives the recorder by members injection and the string from stringModule
   * through its factory, and RecordDialog receives the resulting view model.
   */
  private final class RecordSubcomponent implements RecordViewInjector {
    private Provider<AudioRecorderPlayer> audioRecorderPlayer;

    private MembersInjector<RecordViewModel> recordViewModelMembersInjector;

    private Provider<String> stringValue;

    private Provider<RecordViewModel> recordViewModel;

    private MembersInjector<RecordDialog> recordDialogMembersInjector;

    private final StringModule stringModule;

    private RecordSubcomponent(StringModule stringModule) {
      this.stringModule = Preconditions.checkNotNull(stringModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.audioRecorderPlayer = RecorderFactory.create(MainComponent.this.activity, MainComponent.this.service);
      this.recordViewModelMembersInjector = RecordViewModel_MembersInjector.create(audioRecorderPlayer);
      this.stringValue = StringModule_ProvideStringFactory.create(stringModule);
      this.recordViewModel = RecordViewModel_Factory.create(recordViewModelMembersInjector, stringValue);
      this.recordDialogMembersInjector = RecordDialogMembersInjector.create(recordViewModel);
    }

    @Override
    public void inject(RecordDialog recordDialog) {
      recordDialogMembersInjector.injectMembers(recordDialog);
    }
  }

  /**
   * All three modules are required. builder().authModule(a).appComponent(c).build() throws naming
   * ActivityModule, because the checks run in the order AuthModule, ActivityModule, AppComponent.
   */
  public static final class Builder {
    private AuthModule authModule;

    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder authModule(AuthModule authModule) {
      this.authModule = Preconditions.checkNotNull(authModule);
      return this;
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Returns MainComponent2, so callers reach the dialogs' injectors only through
     * recordSubcomponent and matchUserSubcomponent.
     */
    public MainComponent2 build() {
      if (authModule == null) {
        throw new IllegalStateException(AuthModule.class.getCanonicalName() + " must be set");
      }
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new MainComponent(this);
    }
  }
}
