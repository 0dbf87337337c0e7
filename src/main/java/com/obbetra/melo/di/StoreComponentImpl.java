/*
 * Builds the object graph that StoreActivity receives: API, Gson and subscription providers from
 * an AppComponent, plus a BuyContract presenter assembled from an AudioModule. build() requires
 * both inputs and then runs initialize() once. initialize() chains the providers so that each
 * factory gets the ones before it. A BuyPresenter is built from its members injector and a view
 * provider, then passed through an AudioModule factory to become the presenter the activity sees.
 * Nothing here is wrapped in DoubleCheck, so any reuse of instances comes from the factories or
 * AppComponent.
 */
package com.obbetra.melo.di;

import com.obbetra.melo.activities.StoreActivity;
import com.obbetra.melo.application.AppComponent;
import com.obbetra.melo.di.dagger.module.ActivityModule;
import com.obbetra.melo.di.dagger.module.AudioModule;
import com.obbetra.melo.di.dagger.module.AudioModuleFactory;
import com.obbetra.melo.di.dagger.module.AudioRecorderFactory;
import com.obbetra.melo.buy.BuyContract;
import com.obbetra.melo.buy.BuyPresenter;
import com.obbetra.melo.buy.BuyPresenter_Factory;
import com.obbetra.melo.buy.BuyPresenter_MembersInjector;
import com.obbetra.melo.networks.ApiExecutor;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoreComponentImpl implements StoreActivityInjector{

  private Provider<ApiExecutor> apiServiceProvider;

  private Provider<com.google.gson.Gson> gsonProvider;

  private Provider<rx.subscriptions.CompositeSubscription> rxSubscriptionsProvider;

  /**
   * Despite the name, this holds a MembersInjector for BuyPresenter, fed by the API and
   * subscription providers; it is handed to BuyPresenter_Factory below.
   */
  private MembersInjector<BuyPresenter> storeRepositoryProvider;

  private Provider<BuyContract.View2> viewProvider;

  private Provider<BuyPresenter> buyPresenterProvider;

  private Provider<BuyContract.Presenter> presenterProvider;

  private MembersInjector<StoreActivity> storeActivityMembersInjector;

  private StoreComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);

  }

  public static Builder builder(){
        return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

      this.apiServiceProvider =
          new Factory() {

              // Captured once from the builder when this factory is created; later changes to the
              // builder do not reach it.
              private final AppComponent appComponent = builder.appComponent;

              @Override
              public Object get() {
                  return createApiExecutor();
              }

              public ApiExecutor createApiExecutor() {
                  return Preconditions.checkNotNull(
                          appComponent.getApiService(),
                          "Cannot return null from a non-@Nullable component method");
              }
          };
    this.gsonProvider =
        new Factory() {

          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Object get() {
            return createGson();
          }

          // The getGson() result is null-checked on every get(). No instance is kept here, so reuse
          // depends on AppComponent.
          public com.google.gson.Gson createGson() {
            return Preconditions.checkNotNull(
                appComponent.getGson(), "Cannot return null from a non-@Nullable component method");
          }
        };
      this.rxSubscriptionsProvider =
              new Factory() {

                  private final AppComponent appComponent = builder.appComponent;

                  @Override
                  public Object get() {
                      return createSubscriptions();
                  }

                  public  rx.subscriptions.CompositeSubscription createSubscriptions() {
                      return Preconditions.checkNotNull(
                              appComponent.getSubscriptions(),
                              "Cannot return null from a non-@Nullable component method");
                  }
              };

    // Each create() call stores the provider values it is given, so this chain must keep its
    // order: the injector before the presenter factory, and that before presenterProvider.
    this.storeRepositoryProvider =
        BuyPresenter_MembersInjector.create(apiServiceProvider, rxSubscriptionsProvider);
    // The view, and below the exposed presenter, both come from builder.audioModule, which is why
    // build() refuses to run without an AudioModule.
    this.viewProvider = AudioModuleFactory.create(builder.audioModule);
    this.buyPresenterProvider =
        BuyPresenter_Factory.create(storeRepositoryProvider, viewProvider);
    // StoreActivity receives its BuyContract.Presenter from this provider, which takes
    // buyPresenterProvider as its input.
    this.presenterProvider =
        AudioRecorderFactory.create(builder.audioModule, buyPresenterProvider);
    // Fully qualified because the simple name StoreActivityInjector in this package is the
    // interface this class implements, a different type.
    this.storeActivityMembersInjector =
        com.obbetra.melo.activities.StoreActivityInjector.create(
            apiServiceProvider, gsonProvider, rxSubscriptionsProvider, presenterProvider);
  }


  @Override
  public void inject(final StoreActivity activity) {
    storeActivityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
      private AudioModule audioModule;
      private AppComponent appComponent;

      private Builder() {}

      /**
       * Checks run in order, so with neither input set the exception names AudioModule, not
       * AppComponent.
       */
      public StoreActivityInjector build() {
          if (audioModule == null) {
              throw new IllegalStateException(AudioModule.class.getCanonicalName() + " must be set");
          }
          if (appComponent == null) {
              throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
          }
          return new StoreComponentImpl(this);
      }

        @Deprecated
        public Builder activityModule(ActivityModule activityModule) {
            Preconditions.checkNotNull(activityModule);
            return this;
        }

      public Builder audioModule(AudioModule audioModule) {
        this.audioModule = Preconditions.checkNotNull(audioModule);
        return this;
      }

      public Builder appComponent(AppComponent appComponent) {
        this.appComponent = Preconditions.checkNotNull(appComponent);
        return this;
      }
    }
}
