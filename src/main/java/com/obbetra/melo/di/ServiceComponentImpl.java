/*
 * Fills the injected members of four background service classes from an AppComponent. The Builder
 * must be given an AppComponent; build() passes itself to the private constructor, which runs
 * initialize() once to wire everything. Three providers forward to AppComponent getters, and each
 * service's members injector is built from them, so each inject() only hands the service to its
 * injector. None of the providers caches an instance, so what each get() returns is decided by
 * AppComponent.
 */
package com.obbetra.melo.di;

import com.obbetra.melo.application.AppComponent;
import com.obbetra.melo.di.dagger.module.ServiceHolder;
import com.obbetra.melo.networks.ApiExecutor;
import com.obbetra.melo.services.ImpressionService;
import com.obbetra.melo.services.ImpressionServiceInjector;
import com.obbetra.melo.services.MessageService;
import com.obbetra.melo.services.MessageServiceInjector;
import com.obbetra.melo.services.RatingService;
import com.obbetra.melo.services.RatingServiceInjector;
import com.obbetra.melo.services.ReportService;
import com.obbetra.melo.services.ReportService_MembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceComponentImpl implements ServiceInjector{
  private Provider<ApiExecutor> apiServiceProvider;

  private Provider<rx.subscriptions.CompositeSubscription> rxSubscriptionsProvider;

  private MembersInjector<MessageService> messageServiceMembersInjector;

  private Provider<io.realm.Realm> realmProvider;

  private MembersInjector<ReportService> reportServiceMembersInjector;

  private MembersInjector<RatingService> ratingServiceMembersInjector;

  private MembersInjector<ImpressionService> impressionServiceMembersInjector;

  private ServiceComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);

  }

  public static Builder builder(){
      return new Builder();
  }

  /**
   * The anonymous Factory classes are raw, so get() returns Object and storing them in typed
   * Provider fields is unchecked; the warning is silenced for the whole method.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

      // Not wrapped in DoubleCheck, so each get() calls appComponent.getApiService() again. Whether
      // services share one ApiExecutor depends on what AppComponent returns.
      this.apiServiceProvider =
          new Factory() {

              // Read from the builder when this factory object is created, so calling
              // appComponent(...) on the same builder afterwards does not change a component that
              // is already built.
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
    // create() receives the fields' current values, so this must run after apiServiceProvider and
    // rxSubscriptionsProvider are assigned; moving it above them would pass null.
    this.messageServiceMembersInjector =
        MessageServiceInjector.create(apiServiceProvider, rxSubscriptionsProvider);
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
    // realmProvider is assigned just before the three injectors that need it; each takes the API,
    // Realm and subscription providers in that order.
    this.reportServiceMembersInjector =
        ReportService_MembersInjector.create(
            apiServiceProvider, realmProvider, rxSubscriptionsProvider);
    this.ratingServiceMembersInjector =
        RatingServiceInjector.create(apiServiceProvider, realmProvider, rxSubscriptionsProvider);
    this.impressionServiceMembersInjector =
        ImpressionServiceInjector.create(
            apiServiceProvider, realmProvider, rxSubscriptionsProvider);
  }


  @Override
  public void inject(MessageService messageService) {
      // The service object is supplied by the caller; only its injected members are set here.
      messageServiceMembersInjector.injectMembers(messageService);
  }

    @Override
    public void inject(ReportService reportService) {
        reportServiceMembersInjector.injectMembers(reportService);
    }

    @Override
    public void inject(RatingService ratingService) {
        ratingServiceMembersInjector.injectMembers(ratingService);
    }

    @Override
    public void inject(ImpressionService impressionService) {
        impressionServiceMembersInjector.injectMembers(impressionService);
    }

  public static final class Builder {
    private AppComponent appComponent;

      private Builder() {}

      /**
       * The only failure left at this point is a missing appComponent(...) call, because the
       * setter already rejects null.
       */
      public ServiceInjector build() {
        if (appComponent == null) {
          throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
        }
        return new ServiceComponentImpl(this);
      }

      @Deprecated
      public Builder serviceHolder(ServiceHolder deprecatedModule) {
          Preconditions.checkNotNull(deprecatedModule);
          return this;
      }

      /**
       * Rejects null at once with NullPointerException, before build() is reached.
       */
      public Builder appComponent(AppComponent appComponent) {
        this.appComponent = Preconditions.checkNotNull(appComponent);
        return this;
      }
  }
}
