/*
 * Wires the dependencies of TodaySetListFragment: subscriptions, Realm and API access from an
 * AppComponent, and a TodaySetListViewModel built from a TodayListModule and an ActivityModule.
 * build() checks all three inputs and then runs initialize() once. initialize() builds the
 * providers in dependency order, each factory receiving the ones assigned before it. The list
 * adapter is the one shared point: it is cached, and the wrapper, helper and callback providers
 * are all built on it. The margin decoration and layout provider feed the view model, which the
 * fragment injector receives last.
 */
package com.obbetra.melo.di;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.obbetra.melo.application.AppComponent;
import com.obbetra.melo.di.dagger.module.ActivityModule;
import com.obbetra.melo.di.dagger.module.ProvideContextFactory;
import com.obbetra.melo.di.dagger.module.TodayListAdapterFactory;
import com.obbetra.melo.di.dagger.module.TodayListCallbackFactory;
import com.obbetra.melo.di.dagger.module.TodayListHelperFactory;
import com.obbetra.melo.di.dagger.module.TodayListLayoutFactory;
import com.obbetra.melo.di.dagger.module.TodayListModule;
import com.obbetra.melo.di.dagger.module.TodayListWrapperFactory;
import com.obbetra.melo.di.base.StringModule_ProvideStringFactory;
import com.obbetra.melo.fragments.TodaySetListFragment;
import com.obbetra.melo.fragments.TodaySetListFragmentMembersInjector;
import com.obbetra.melo.models.TodaySet;
import com.obbetra.melo.models.viewModel.TodaySetListViewModel;
import com.obbetra.melo.models.viewModel.TodaySetListViewModel_Factory;
import com.obbetra.melo.networks.ApiExecutor;
import com.obbetra.melo.recyclerviews.adapters.ItemAdapter;
import com.obbetra.melo.recyclerviews.adapters.TodaySetAdapter;
import com.obbetra.melo.recyclerviews.adapters.TodaySetAdapter_Factory;
import com.obbetra.melo.recyclerviews.adapters.listeners.ItemActions;
import com.obbetra.melo.recyclerviews.adapters.realm.RealmListAdapter;
import com.obbetra.melo.recyclerviews.decorations.TodaySetMarginDecoration;
import com.obbetra.melo.recyclerviews.decorations.TodaySetMarginDecorationFactory;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

public final class TodaySetListComponentImpl implements TodaySetListFragmentInjector{

  private Provider<rx.subscriptions.CompositeSubscription> rxSubscriptionsProvider;

  private Provider<io.realm.Realm> realmProvider;

  private Provider<ApiExecutor> apiServiceProvider;

  private Provider<String> stringProvider;

  private Provider<TodaySetAdapter> todaySetAdapterProvider;

  private Provider<TodaySetAdapter> todayListAdapterProvider;

  private Provider<ItemAdapter<TodaySet>> todayListWrapperProvider;

  private Provider<ItemActions> todayListHelperProvider;

  private Provider<RealmListAdapter<TodaySet>> todayListCallbackProvider;

  private Provider<Context> contextProvider;

  private Provider<TodaySetMarginDecoration> todaySetMarginDecorationProvider;

  private Provider<RecyclerView.ItemDecoration> layoutManagerProvider;

  private Provider<TodaySetListViewModel> todaySetListViewModelProvider;

  private MembersInjector<TodaySetListFragment> todaySetListFragmentMembersInjector;

  private TodaySetListComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);

  }

  public static Builder builder(){
        return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.rxSubscriptionsProvider =
        new Factory() {

          // Taken from the builder at the moment this factory is created, not on each get().
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Object get() {
            return createSubscriptions();
          }

          public  rx.subscriptions.CompositeSubscription createSubscriptions() {
            // Not cached here: every get() calls appComponent.getSubscriptions() and throws
            // NullPointerException if it returns null.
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
    // Not cached; both the adapter factory and the view-model factory below take this provider.
    this.stringProvider = StringModule_ProvideStringFactory.create(builder.todayListModule);
    // The no-op injector sets no members after the factory builds the adapter, leaving the string
    // provider as its only listed input.
    this.todaySetAdapterProvider =
        TodaySetAdapter_Factory.create(MembersInjectors.<TodaySetAdapter>noOp(), stringProvider);
    // DoubleCheck keeps the first get() result and returns it on later calls; since the wrapper,
    // helper and callback providers below all take this provider, they see one TodaySetAdapter per
    // component. For example, two view models from one component, asking through the wrapper and
    // the callback, get the same adapter.
    this.todayListAdapterProvider =
        DoubleCheck.provider(
            TodayListAdapterFactory.create(builder.todayListModule, todaySetAdapterProvider));
    // These three must stay after todayListAdapterProvider is assigned, or they would be given
    // null.
    this.todayListWrapperProvider =
        TodayListWrapperFactory.create(builder.todayListModule, todayListAdapterProvider);
    this.todayListHelperProvider =
        TodayListHelperFactory.create(builder.todayListModule, todayListAdapterProvider);
    this.todayListCallbackProvider =
        TodayListCallbackFactory.create(builder.todayListModule, todayListAdapterProvider);
    // Not cached; the margin decoration factory is its only user here.
    this.contextProvider = ProvideContextFactory.create(builder.activityModule);
    this.todaySetMarginDecorationProvider =
        TodaySetMarginDecorationFactory.create(
            MembersInjectors.<TodaySetMarginDecoration>noOp(), contextProvider);
    // Named layoutManagerProvider but typed as RecyclerView.ItemDecoration; it comes from the
    // module and the margin decoration provider.
    this.layoutManagerProvider =
        TodayListLayoutFactory.create(builder.todayListModule, todaySetMarginDecorationProvider);
    // Not cached, so each get() goes through the factory again; the argument order must match
    // TodaySetListViewModel_Factory.create.
    this.todaySetListViewModelProvider =
        TodaySetListViewModel_Factory.create(
            MembersInjectors.<TodaySetListViewModel>noOp(),
            stringProvider,
            todayListWrapperProvider,
            todayListHelperProvider,
            todayListCallbackProvider,
            layoutManagerProvider);
    // The fragment receives the three AppComponent providers and the view-model provider, in this
    // order.
    this.todaySetListFragmentMembersInjector =
        TodaySetListFragmentMembersInjector.create(
            rxSubscriptionsProvider,
            realmProvider,
            apiServiceProvider,
            todaySetListViewModelProvider);
  }


  @Override
  public void inject(final TodaySetListFragment fragment) {
    todaySetListFragmentMembersInjector.injectMembers(fragment);
    }

    public static final class Builder {
      private ActivityModule activityModule;
      private TodayListModule todayListModule;
      private AppComponent appComponent;

      private Builder() {}

      /**
       * Checks run in order: with no inputs set at all, the message names TodayListModule first.
       */
      public TodaySetListFragmentInjector build() {
          if (todayListModule == null) {
              throw new IllegalStateException(TodayListModule.class.getCanonicalName() + " must be set");
          }
          if (activityModule == null) {
              throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
          }
          if (appComponent == null) {
              throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
          }
          return new TodaySetListComponentImpl(this);
      }

      /**
       * Named activityComponent but fills the activityModule field that build() checks.
       */
      public Builder activityComponent(ActivityModule activityModule) {
        this.activityModule = Preconditions.checkNotNull(activityModule);
        return this;
      }

      public Builder todayListModule(TodayListModule todayListModule) {
        this.todayListModule = Preconditions.checkNotNull(todayListModule);
        return this;
      }

      public Builder appComponent(AppComponent appComponent) {
        this.appComponent = Preconditions.checkNotNull(appComponent);
        return this;
      }
    }
}
