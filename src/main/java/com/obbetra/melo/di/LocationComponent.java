/*
 * Wires LocationFragment using only values from AppComponent: subscriptions, Realm, ApiExecutor
 * and LocationHelper. Each value is fetched through a provider that calls the AppComponent getter
 * on every get() and rejects null. The Builder requires just the AppComponent, and
 * injectLocationFragment delegates to a members injector built from those four providers.
 */
package com.obbetra.melo.di;

import com.obbetra.melo.application.AppComponent;
import com.obbetra.melo.di.dagger.module.ActivityModule;
import com.obbetra.melo.fragments.LocationFragment;
import com.obbetra.melo.networks.ApiExecutor;
import com.obbetra.melo.utils.LocationHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LocationComponent implements LocationFragmentInjector {
  private Provider<rx.subscriptions.CompositeSubscription> subscriptions;

  private Provider<io.realm.Realm> realm;

  private Provider<LocationHelper> locationHelper;

  private Provider<ApiExecutor> apiService;

  private MembersInjector<LocationFragment> locationFragmentMembersInjector;

  private LocationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Captures builder.appComponent once. Each get() calls the getter and throws
    // NullPointerException with this message when the result is null.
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
    // The fragment injector takes only AppComponent-backed providers, so nothing in this component
    // depends on a module.
    this.locationFragmentMembersInjector = com.obbetra.melo.fragments.LocationFragmentInjector.create(subscriptions, realm, apiService, locationHelper);
  }

  @Override
  public void injectLocationFragment(LocationFragment fragment) {
    locationFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Still throws on a null module, but the module is dropped, so calling this changes nothing in
     * the graph.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Only AppComponent is checked. For example, builder().activityModule(m).build() still throws,
     * because appComponent was never set.
     */
    public LocationFragmentInjector build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new LocationComponent(this);
    }
  }
}
