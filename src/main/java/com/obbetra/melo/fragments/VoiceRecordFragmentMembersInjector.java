/*
 * Injects a VoiceRecordFragment from five Dagger providers stored at construction. injectMembers
 * first fills the three base-fragment members through the BindingFragmentMembersInjector helpers,
 * then sets recordViewModel and sampleListViewModel from the last two providers. create() wraps
 * the constructor with the same argument order.
 */
package com.obbetra.melo.fragments;

import com.obbetra.melo.fragments.abstracts.BindingFragmentMembersInjector;
import com.obbetra.melo.models.viewModel.RecordViewModel;
import com.obbetra.melo.models.viewModel.VoiceSampleListViewModel;
import com.obbetra.melo.networks.ApiExecutor;

import dagger.MembersInjector;
import io.realm.Realm;
import javax.inject.Provider;

public final class VoiceRecordFragmentMembersInjector implements MembersInjector<VoiceRecordFragment> {
  private final Provider<rx.subscriptions.CompositeSubscription> compositeSubscriptionProvider;

  private final Provider<Realm> realmProvider;

  private final Provider<ApiExecutor> apiServiceProvider;

  /**
   * Supplies recordViewModel; it is read before voiceSampleListViewModelProvider in injectMembers.
   */
  private final Provider<RecordViewModel> recordViewModelProvider;

  /**
   * Supplies sampleListViewModel, the last field assigned during injection.
   */
  private final Provider<VoiceSampleListViewModel> voiceSampleListViewModelProvider;

  public VoiceRecordFragmentMembersInjector(
      Provider<rx.subscriptions.CompositeSubscription> compositeSubscriptionProvider,
      Provider<Realm> realmProvider,
      Provider<ApiExecutor> apiServiceProvider,
      Provider<RecordViewModel> recordViewModelProvider,
      Provider<VoiceSampleListViewModel> voiceSampleListViewModelProvider) {
    // These null checks apply only when assertions are enabled. Otherwise a null view-model
    // provider is stored here and throws NullPointerException on its get() call during injection.
    assert compositeSubscriptionProvider != null;
    this.compositeSubscriptionProvider = compositeSubscriptionProvider;
    assert realmProvider != null;
    this.realmProvider = realmProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert recordViewModelProvider != null;
    this.recordViewModelProvider = recordViewModelProvider;
    assert voiceSampleListViewModelProvider != null;
    this.voiceSampleListViewModelProvider = voiceSampleListViewModelProvider;
  }

  public static MembersInjector<VoiceRecordFragment> create(
      Provider<rx.subscriptions.CompositeSubscription> compositeSubscriptionProvider,
      Provider<Realm> realmProvider,
      Provider<ApiExecutor> apiServiceProvider,
      Provider<RecordViewModel> recordViewModelProvider,
      Provider<VoiceSampleListViewModel> voiceSampleListViewModelProvider) {
    return new VoiceRecordFragmentMembersInjector(
        compositeSubscriptionProvider,
        realmProvider,
        apiServiceProvider,
        recordViewModelProvider,
        voiceSampleListViewModelProvider);
  }

  @Override
  public void injectMembers(VoiceRecordFragment instance) {
    // A null target is rejected before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base members are set first; an exception in any helper leaves both view-model fields
    // unassigned.
    BindingFragmentMembersInjector.injectSubscriptions(instance, compositeSubscriptionProvider);
    BindingFragmentMembersInjector.injectRealm(instance, realmProvider);
    BindingFragmentMembersInjector.injectNetworkService(instance, apiServiceProvider);
    // If recordViewModelProvider.get() throws, sampleListViewModel is not set either, because it
    // is assigned after this line.
    instance.recordViewModel = recordViewModelProvider.get();
    // Each injection calls get() anew, so whether instances are shared between fragments depends
    // on the provider's binding.
    instance.sampleListViewModel = voiceSampleListViewModelProvider.get();
  }
}
