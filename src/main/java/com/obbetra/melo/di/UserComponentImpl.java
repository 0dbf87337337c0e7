/*
 * Wires the dependencies of UserFragment: subscriptions, Realm and API access from an
 * AppComponent, and a CardViewModel assembled from a ChatScopedModule and an ActivityModule.
 * build() requires all three inputs, then initialize() runs once and builds providers in
 * dependency order. The activity and the RxPermissions provider are cached, so every
 * AudioRecorderPlayer this component requests is built from the same pair. The card view model
 * takes a string and the recorder provider, and the fragment's members injector takes it together
 * with the three AppComponent providers.
 */
package com.obbetra.melo.di;

import com.obbetra.melo.activities.base.BaseActivity;
import com.obbetra.melo.application.AppComponent;
import com.obbetra.melo.di.dagger.module.ActivityModule;
import com.obbetra.melo.di.dagger.module.ChatScopedModule;
import com.obbetra.melo.di.dagger.module.ProvideActivityFactory;
import com.obbetra.melo.di.dagger.module.ProvideServiceFactory;
import com.obbetra.melo.di.base.StringModule_ProvideStringFactory;
import com.obbetra.melo.fragments.UserFragment;
import com.obbetra.melo.fragments.UserFragmentMembersInjector;
import com.obbetra.melo.models.viewModel.CardViewModel;
import com.obbetra.melo.models.viewModel.CardViewModel_Factory;
import com.obbetra.melo.networks.ApiExecutor;
import com.obbetra.melo.utils.AudioRecorderPlayer;
import com.obbetra.melo.utils.RecorderFactory;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

public final class UserComponentImpl implements UserFragmentInjector{
  private Provider<rx.subscriptions.CompositeSubscription> rxSubscriptionsProvider;

  private Provider<io.realm.Realm> realmProvider;

  private Provider<ApiExecutor> apiServiceProvider;

  private Provider<String> stringProvider;

  private Provider<BaseActivity> activityProvider;

  private Provider<com.tbruyelle.rxpermissions.RxPermissions> serviceProvider;

  private Provider<AudioRecorderPlayer> audioRecorderPlayerProvider;

  private Provider<CardViewModel> cardViewModelProvider;

  private MembersInjector<UserFragment> userFragmentMembersInjector;

  private UserComponentImpl(Builder builder) {
      assert builder != null;
      initialize(builder);

  }

  public static Builder builder(){
        return new Builder();
  }

  /**
   * Raw anonymous Factory types make these field assignments unchecked; the suppression applies to
   * the whole method.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder){

    this.rxSubscriptionsProvider =
        new Factory() {

          // Read from the builder once, when this factory is created.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Object get() {
            return createSubscriptions();
          }

          public  rx.subscriptions.CompositeSubscription createSubscriptions() {
            return Preconditions.checkNotNull(
                appComponent.getSubscriptions(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.realmProvider =
        new Factory() {

          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Object get() {
            return createRealm();
          }

          public  io.realm.Realm createRealm() {
            return Preconditions.checkNotNull(
                appComponent.getRealm(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.apiServiceProvider =
        new Factory() {

          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Object get() {
            return createApiExecutor();
          }

          public ApiExecutor createApiExecutor() {
            return Preconditions.checkNotNull(
                appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // A string provider built from the ChatScopedModule; it is not cached and only the card view
    // model uses it.
    this.stringProvider = StringModule_ProvideStringFactory.create(builder.chatScopedModule);
    // Cached so that one BaseActivity is returned per component; serviceProvider below is also
    // cached and is built from this same provider, so its RxPermissions is tied to that activity.
    this.activityProvider = DoubleCheck.provider(ProvideActivityFactory.create(builder.activityModule));
    this.serviceProvider =
        DoubleCheck.provider(ProvideServiceFactory.create(builder.activityModule, activityProvider));
    // Not wrapped in DoubleCheck here, but both inputs are cached, so any AudioRecorderPlayer it
    // creates gets the same activity and RxPermissions.
    this.audioRecorderPlayerProvider =
        RecorderFactory.create(activityProvider, serviceProvider);

    // The no-op injector sets nothing after construction; the view model's inputs are the string
    // and recorder providers.
    this.cardViewModelProvider =
        CardViewModel_Factory.create(
            MembersInjectors.<CardViewModel>noOp(), stringProvider, audioRecorderPlayerProvider);
    this.userFragmentMembersInjector =
        UserFragmentMembersInjector.create(
            rxSubscriptionsProvider,
            realmProvider,
            apiServiceProvider,
            cardViewModelProvider);
  }

  @Override
  public void inject(final UserFragment fragment) {
    // The caller supplies the fragment; only its injected members are filled here.
    userFragmentMembersInjector.injectMembers(fragment);
    }

  public static final class Builder {
      private ActivityModule activityModule;
      private ChatScopedModule chatScopedModule;
      private AppComponent appComponent;

      private Builder() {}

      /**
       * Checks run in order, so with nothing set the message names ChatScopedModule before
       * ActivityModule or AppComponent.
       */
      public UserFragmentInjector build() {
          if (chatScopedModule == null) {
              throw new IllegalStateException(ChatScopedModule.class.getCanonicalName() + " must be set");
          }
          if (activityModule == null) {
              throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
          }
          if (appComponent == null) {
              throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
          }
          return new UserComponentImpl(this);
      }

      /**
       * Named activityComponent but fills the activityModule field checked in build().
       */
      public Builder activityComponent(ActivityModule activityModule) {
          this.activityModule = Preconditions.checkNotNull(activityModule);
          return this;
      }

      public Builder chatScopedModule(ChatScopedModule chatScopedModule) {
          this.chatScopedModule = Preconditions.checkNotNull(chatScopedModule);
          return this;
      }

      public Builder appComponent(AppComponent appComponent) {
          this.appComponent = Preconditions.checkNotNull(appComponent);
          return this;
      }
  }
}
