/*
 * Wires the dependencies of VoiceRecordFragment: subscriptions, Realm and API access from an
 * AppComponent, plus a RecordViewModel and a VoiceSampleListViewModel built from a VoiceListModule
 * and an ActivityModule. build() needs all three inputs, then initialize() runs once and assigns
 * each provider before any factory that takes it. The activity, RxPermissions, recorder and list
 * adapter providers are cached, so within one component each of them yields one instance. The
 * recorder reaches both the record view model, through its members injector, and each sample
 * adapter. Both view models and the three AppComponent providers are finally handed to the
 * fragment's members injector.
 */
package com.obbetra.melo.di;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.obbetra.melo.activities.base.BaseActivity;
import com.obbetra.melo.application.AppComponent;
import com.obbetra.melo.di.dagger.module.ActivityModule;
import com.obbetra.melo.di.dagger.module.ProvideActivityFactory;
import com.obbetra.melo.di.dagger.module.ProvideContextFactory;
import com.obbetra.melo.di.dagger.module.ProvideLayoutManagerFactory;
import com.obbetra.melo.di.dagger.module.ProvideServiceFactory;
import com.obbetra.melo.di.dagger.module.ProvideUtilityFactory;
import com.obbetra.melo.di.dagger.module.VoiceListAdapterFactory;
import com.obbetra.melo.di.dagger.module.VoiceListCallbackFactory;
import com.obbetra.melo.di.dagger.module.VoiceListHelperFactory;
import com.obbetra.melo.di.dagger.module.VoiceListModule;
import com.obbetra.melo.di.dagger.module.VoiceListWrapperFactory;
import com.obbetra.melo.di.base.StringModule_ProvideStringFactory;
import com.obbetra.melo.fragments.VoiceRecordFragment;
import com.obbetra.melo.fragments.VoiceRecordFragmentMembersInjector;
import com.obbetra.melo.models.VoiceSample;
import com.obbetra.melo.models.viewModel.RecordViewModel;
import com.obbetra.melo.models.viewModel.RecordViewModel_Factory;
import com.obbetra.melo.models.viewModel.RecordViewModel_MembersInjector;
import com.obbetra.melo.models.viewModel.VoiceSampleListViewModel;
import com.obbetra.melo.models.viewModel.VoiceSampleListViewModel_Factory;
import com.obbetra.melo.networks.ApiExecutor;
import com.obbetra.melo.recyclerviews.adapters.ItemAdapter;
import com.obbetra.melo.recyclerviews.adapters.VoiceSampleAdapter;
import com.obbetra.melo.recyclerviews.adapters.VoiceSampleAdapter_Factory;
import com.obbetra.melo.recyclerviews.adapters.listeners.ItemActions;
import com.obbetra.melo.recyclerviews.adapters.realm.RealmListAdapter;
import com.obbetra.melo.recyclerviews.decorations.MatchMarginDecoration;
import com.obbetra.melo.recyclerviews.decorations.MatchMarginDecorationFactory;
import com.obbetra.melo.utils.AudioRecorderPlayer;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

public final class VoiceRecordComponentImpl implements VoiceRecordFragmentInjector{

  private Provider<rx.subscriptions.CompositeSubscription> rxSubscriptionsProvider;

  private Provider<io.realm.Realm> realmProvider;

  private Provider<ApiExecutor> apiServiceProvider;

  private Provider<BaseActivity> activityProvider;

  private Provider<com.tbruyelle.rxpermissions.RxPermissions> serviceProvider;

  private Provider<AudioRecorderPlayer> audioRecorderPlayerProvider;

  /**
   * Unlike the no-op injectors used for the other factories here, this one does inject members,
   * with audioRecorderPlayerProvider as its only source.
   */
  private MembersInjector<RecordViewModel> recordViewModelMembersInjector;

  private Provider<String> stringProvider;

  private Provider<RecordViewModel> recordViewModelProvider;

  private Provider<VoiceSampleAdapter> voiceSampleAdapterProvider;

  private Provider<VoiceSampleAdapter> voiceListAdapterProvider;

  private Provider<ItemAdapter<VoiceSample>> voiceListWrapperProvider;

  private Provider<ItemActions> voiceListHelperProvider;

  private Provider<RealmListAdapter<VoiceSample>> voiceListCallbackProvider;

  private Provider<Context> contextProvider;

  private Provider<MatchMarginDecoration> matchMarginDecorationProvider;

  private Provider<RecyclerView.ItemDecoration> layoutManagerProvider;

  private Provider<VoiceSampleListViewModel> voiceSampleListViewModelProvider;

  private MembersInjector<VoiceRecordFragment> voiceRecordFragmentMembersInjector;

  private VoiceRecordComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);

  }

  public static Builder builder(){
        return new Builder();
  }

  /**
   * The anonymous Factory classes are raw, so these typed assignments are unchecked; the
   * suppression covers the whole method.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.rxSubscriptionsProvider =
        new Factory() {

          // Captured from the builder when this factory is created; later builder changes do not
          // affect this component.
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

    // Both cached, and serviceProvider is built on the cached activity provider, so one
    // BaseActivity and one RxPermissions serve this whole component.
    this.activityProvider = DoubleCheck.provider(ProvideActivityFactory.create(builder.activityModule));
    this.serviceProvider =
        DoubleCheck.provider(ProvideServiceFactory.create(builder.activityModule, activityProvider));
    // Cached, unlike in UserComponentImpl: the record view model's injector and the sample adapter
    // factory both take this provider, so they receive the same AudioRecorderPlayer within one
    // component.
    this.audioRecorderPlayerProvider =
        DoubleCheck.provider(
            ProvideUtilityFactory.create(builder.voiceListModule, activityProvider, serviceProvider));
    // Must come after audioRecorderPlayerProvider is assigned, since create() stores the value it
    // is given.
    this.recordViewModelMembersInjector =
        RecordViewModel_MembersInjector.create(audioRecorderPlayerProvider);

    // Not cached; the record view model, the sample adapter and the list view model all take this
    // provider.
    this.stringProvider = StringModule_ProvideStringFactory.create(builder.voiceListModule);

    // Uses recordViewModelMembersInjector in place of a no-op injector, so every RecordViewModel
    // it builds also receives the AudioRecorderPlayer.
    this.recordViewModelProvider =
        RecordViewModel_Factory.create(recordViewModelMembersInjector, stringProvider);
    this.voiceSampleAdapterProvider =
        VoiceSampleAdapter_Factory.create(
            MembersInjectors.<VoiceSampleAdapter>noOp(),
            stringProvider,
            audioRecorderPlayerProvider);

    // Keeps the first adapter built; the wrapper, helper and callback providers below all take
    // this provider, so they share one VoiceSampleAdapter per component.
    this.voiceListAdapterProvider =
        DoubleCheck.provider(
            VoiceListAdapterFactory.create(builder.voiceListModule, voiceSampleAdapterProvider));
    this.voiceListWrapperProvider =
        VoiceListWrapperFactory.create(builder.voiceListModule, voiceListAdapterProvider);
    this.voiceListHelperProvider =
        VoiceListHelperFactory.create(builder.voiceListModule, voiceListAdapterProvider);
    this.voiceListCallbackProvider =
        VoiceListCallbackFactory.create(builder.voiceListModule, voiceListAdapterProvider);
    // Not cached; the margin decoration factory is its only user here.
    this.contextProvider = ProvideContextFactory.create(builder.activityModule);
    this.matchMarginDecorationProvider =
        MatchMarginDecorationFactory.create(
            MembersInjectors.<MatchMarginDecoration>noOp(), contextProvider);
    // Named layoutManagerProvider but typed as RecyclerView.ItemDecoration; it is built from the
    // module and the margin decoration provider.
    this.layoutManagerProvider =
        ProvideLayoutManagerFactory.create(builder.voiceListModule, matchMarginDecorationProvider);
    // Not cached; the argument order must match VoiceSampleListViewModel_Factory.create.
    this.voiceSampleListViewModelProvider =
        VoiceSampleListViewModel_Factory.create(
            MembersInjectors.<VoiceSampleListViewModel>noOp(),
            stringProvider,
            voiceListWrapperProvider,
            voiceListHelperProvider,
            voiceListCallbackProvider,
            layoutManagerProvider);
    // The fragment receives five providers, the three from AppComponent first and then the two
    // view models.
    this.voiceRecordFragmentMembersInjector =
        VoiceRecordFragmentMembersInjector.create(
            rxSubscriptionsProvider,
            realmProvider,
            apiServiceProvider,
            recordViewModelProvider,
            voiceSampleListViewModelProvider);

  }

  @Override
  public void inject(final VoiceRecordFragment fragment) {
      // Only the injected members of the given fragment are filled; the fragment itself comes from
      // the caller.
      voiceRecordFragmentMembersInjector.injectMembers(fragment);
    }

  public static final class Builder {
    private ActivityModule activityModule;
    private VoiceListModule voiceListModule;
    private AppComponent appComponent;

      private Builder() {}

      /**
       * Checks run in order, so with nothing set the message names ActivityModule first.
       */
      public VoiceRecordFragmentInjector build() {
          if (activityModule == null) {
              throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
          }
          if (voiceListModule == null) {
              throw new IllegalStateException(VoiceListModule.class.getCanonicalName() + " must be set");
          }
          if (appComponent == null) {
              throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
          }
          return new VoiceRecordComponentImpl(this);
      }

      /**
       * Named activityComponent but fills the activityModule field that build() checks first.
       */
      public Builder activityComponent(ActivityModule activityModule) {
        this.activityModule = Preconditions.checkNotNull(activityModule);
        return this;
      }

      public Builder voiceListModule(VoiceListModule voiceListModule) {
        this.voiceListModule = Preconditions.checkNotNull(voiceListModule);
        return this;
      }

      public Builder appComponent(AppComponent appComponent) {
        this.appComponent = Preconditions.checkNotNull(appComponent);
        return this;
      }
  }
}
