/*
 * Wires the dependencies for EvalFragment and MyRatingFragment. A Builder collects an
 * ActivityModule, a RealmStringModule and an AppComponent, and build() checks that all three are
 * set. The constructor's initialize() then turns them into a graph of providers. App-level objects
 * (subscriptions, Realm, ApiExecutor, Gson, PubNub, Cloudinary) are fetched from AppComponent
 * whenever a provider is asked. Screen-level objects such as the photo pager adapter, the item
 * adapter, the decoration and ScreenViewModel come from module and class factories. The two inject
 * methods hand a fragment to its members injector, which pulls values from these providers at that
 * moment.
 */
package com.obbetra.melo.di;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.cloudinary.Cloudinary;
import com.obbetra.melo.application.AppComponent;
import com.obbetra.melo.di.dagger.module.ActivityModule;
import com.obbetra.melo.di.dagger.module.ProvideContextFactory;
import com.obbetra.melo.di.dagger.module.RealmStringModule;
import com.obbetra.melo.di.dagger.module.ProvideRealmLayoutFactory;
import com.obbetra.melo.di.dagger.module.ProvideRealmStringListFactory;
import com.obbetra.melo.di.base.StringModule_ProvideStringFactory;
import com.obbetra.melo.fragments.EvalFragment;
import com.obbetra.melo.fragments.MyRatingFragment;
import com.obbetra.melo.fragments.MyRatingFragmentMembersInjector;
import com.obbetra.melo.models.realm.RealmString;
import com.obbetra.melo.models.viewModel.ScreenViewModel;
import com.obbetra.melo.models.viewModel.ScreenViewModel_Factory;
import com.obbetra.melo.models.viewModel.ScreenViewModel_MembersInjector;
import com.obbetra.melo.networks.ApiExecutor;
import com.obbetra.melo.recyclerviews.adapters.ItemAdapter;
import com.obbetra.melo.recyclerviews.adapters.PhotoPagerAdapter;
import com.obbetra.melo.recyclerviews.adapters.PhotoPagerAdapter_Factory;
import com.obbetra.melo.recyclerviews.adapters.PhotoPagerAdapter_MembersInjector;
import com.obbetra.melo.recyclerviews.adapters.RealmStringAdapter;
import com.obbetra.melo.recyclerviews.adapters.RealmStringAdapter_Factory;
import com.obbetra.melo.recyclerviews.decorations.HighRateMarginDecoration;
import com.obbetra.melo.recyclerviews.decorations.HighRateMarginDecorationFactory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Instances come only from Builder.build(), because the constructor is private; callers see it
 * through EvalFragmentInjector.
 */
public final class EvalAndRatingComponent implements EvalFragmentInjector {
  private Provider<io.realm.Realm> realm;

  private Provider<com.pubnub.api.PubNub> pubNub;

  private Provider<com.google.gson.Gson> gson;

  /**
   * Holds the RecyclerView.ItemDecoration that ProvideRealmLayoutFactory derives from the
   * HighRateMarginDecoration provider; it is handed to ScreenViewModel's members injector.
   */
  private Provider<RecyclerView.ItemDecoration> layoutManager;

  private Provider<rx.subscriptions.CompositeSubscription> bus;

  private Provider<Cloudinary> cloudinary;

  private Provider<Context> context;

  private Provider<RealmStringAdapter> recyclerAdapter;

  private Provider<PhotoPagerAdapter> adapter;

  private Provider<ScreenViewModel> screenViewModel;

  private Provider<String> screenId;

  private Provider<ItemAdapter<RealmString>> realmStringAdapter;

  private Provider<HighRateMarginDecoration> hrmDecoration;

  private Provider<ApiExecutor> apiService;

  private MembersInjector<PhotoPagerAdapter> cloudinaryAdapterMembersInjector;

  private MembersInjector<ScreenViewModel> screenViewModelMembersInjector;

  private MembersInjector<EvalFragment> evalFragmentMembersInjector;

  private MembersInjector<MyRatingFragment> myRatingFragmentMembersInjector;

  private EvalAndRatingComponent(Builder builder) {
    // The assert runs only with assertions enabled; build() is the sole caller and always passes
    // itself.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each AppComponent-backed provider captures builder.appComponent once, here, and calls the
    // matching getter on every get(). A null result throws NullPointerException with this message
    // rather than reaching a fragment. None of these providers is wrapped in DoubleCheck, so any
    // reuse of instances is up to AppComponent.
    this.bus = new Factory<rx.subscriptions.CompositeSubscription>() {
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
    this.gson = new Factory<com.google.gson.Gson>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.google.gson.Gson get() {
        return Preconditions.checkNotNull(appComponent.getGson(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.pubNub = new Factory<com.pubnub.api.PubNub>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public com.pubnub.api.PubNub get() {
        return Preconditions.checkNotNull(appComponent.getPubNub(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.cloudinary = new Factory<Cloudinary>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Cloudinary get() {
        return Preconditions.checkNotNull(appComponent.getCloudinary(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Order matters here: each create call captures the provider references it receives. So
    // cloudinary and context must be assigned before PhotoPagerAdapter's factory is built, and
    // every link down to screenViewModel must exist before the fragment injectors are created.
    this.cloudinaryAdapterMembersInjector = PhotoPagerAdapter_MembersInjector.create(cloudinary);
    this.context = ProvideContextFactory.create(builder.activityModule);
    this.adapter = PhotoPagerAdapter_Factory.create(cloudinaryAdapterMembersInjector, context);

    // RealmStringAdapter has no members to inject, so a no-op injector is passed;
    // realmStringModule then exposes the adapter as an ItemAdapter<RealmString>.
    this.recyclerAdapter = RealmStringAdapter_Factory.create(MembersInjectors.<RealmStringAdapter>noOp());
    this.realmStringAdapter = ProvideRealmStringListFactory.create(builder.realmStringModule, recyclerAdapter);
    this.hrmDecoration = HighRateMarginDecorationFactory.create(MembersInjectors.<HighRateMarginDecoration>noOp(), context);
    this.layoutManager = ProvideRealmLayoutFactory.create(builder.realmStringModule, hrmDecoration);
    // ScreenViewModel is built in two stages. Its members injector sets the photo pager adapter,
    // the item adapter and the decoration. Its factory adds the screenId string that
    // realmStringModule supplies.
    this.screenViewModelMembersInjector = ScreenViewModel_MembersInjector.create(adapter, realmStringAdapter, layoutManager);
    this.screenId = StringModule_ProvideStringFactory.create(builder.realmStringModule);
    this.screenViewModel = ScreenViewModel_Factory.create(screenViewModelMembersInjector, screenId);
    // EvalFragment gets six dependencies including Gson and PubNub; MyRatingFragment gets only
    // subscriptions, Realm, ApiExecutor and the screen view model.
    this.evalFragmentMembersInjector = com.obbetra.melo.fragments.EvalFragmentInjector.create(bus, realm, apiService, gson, pubNub, screenViewModel);
    this.myRatingFragmentMembersInjector = MyRatingFragmentMembersInjector.create(bus, realm, apiService, screenViewModel);
  }

  @Override
  public void injectEvalFragment(EvalFragment fragment) {
    // Providers are queried when this runs, so injecting the same fragment twice goes through the
    // factories and AppComponent again.
    evalFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectMyRatingFragment(MyRatingFragment fragment) {
    myRatingFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Setters reject null at once. build() then checks the modules in a fixed order and reports the
   * first one missing: builder().appComponent(app).build() fails naming ActivityModule, even
   * though RealmStringModule is also unset.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private RealmStringModule realmStringModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder realmStringModule(RealmStringModule realmStringModule) {
      this.realmStringModule = Preconditions.checkNotNull(realmStringModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Returns only the injector interface, so callers reach nothing but the two inject methods.
     */
    public EvalFragmentInjector build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (realmStringModule == null) {
        throw new IllegalStateException(RealmStringModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new EvalAndRatingComponent(this);
    }
  }
}
