/*
 * Fills the injectable members of a ChatroomFragment from five providers handed in at
 * construction. Three providers go to BindingFragmentMembersInjector helpers that the other
 * fragment injectors share. The two view-model providers are read with get() and written straight
 * to the fragment's fields. Only providers are kept, so each injectMembers call reads them again
 * at that moment.
 */
package com.obbetra.melo.fragments;

import com.obbetra.melo.fragments.abstracts.BindingFragmentMembersInjector;
import com.obbetra.melo.models.viewModel.ChatroomViewModel;
import com.obbetra.melo.models.viewModel.MatchViewModel;
import com.obbetra.melo.networks.ApiExecutor;
import dagger.MembersInjector;
import io.realm.Realm;
import javax.inject.Provider;

public final class ChatroomFragmentInjector implements MembersInjector<ChatroomFragment> {
  private final Provider<rx.subscriptions.CompositeSubscription> eventBus;
  private final Provider<Realm> realm;
  private final Provider<ApiExecutor> apiService;
  private final Provider<ChatroomViewModel> chatroomViewModel;
  private final Provider<MatchViewModel> matchViewModel;

  public ChatroomFragmentInjector(
      Provider<rx.subscriptions.CompositeSubscription> eventBusProvider,
      Provider<Realm> realmProvider,
      Provider<ApiExecutor> apiServiceProvider,
      Provider<ChatroomViewModel> chatroomViewModelProvider,
      Provider<MatchViewModel> matchViewModelProvider) {
    // These assert checks run only when assertions are enabled. Otherwise a null provider is
    // stored unchecked, and a null view-model provider fails with a NullPointerException when
    // injectMembers calls get() on it.
    assert eventBusProvider != null;
    this.eventBus = eventBusProvider;
    assert realmProvider != null;
    this.realm = realmProvider;
    assert apiServiceProvider != null;
    this.apiService = apiServiceProvider;
    assert chatroomViewModelProvider != null;
    this.chatroomViewModel = chatroomViewModelProvider;
    assert matchViewModelProvider != null;
    this.matchViewModel = matchViewModelProvider;
  }

  public static MembersInjector<ChatroomFragment> create(
      Provider<rx.subscriptions.CompositeSubscription> eventBus,
      Provider<Realm> realm,
      Provider<ApiExecutor> apiService,
      Provider<ChatroomViewModel> chatroomViewModel,
      Provider<MatchViewModel> matchViewModel) {
    return new ChatroomFragmentInjector(eventBus, realm, apiService, chatroomViewModel, matchViewModel);
  }

  @Override
  public void injectMembers(ChatroomFragment instance) {
    // A null fragment is rejected before any provider is touched, so no provider is read for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BindingFragmentMembersInjector.injectSubscriptions(instance, eventBus);
    BindingFragmentMembersInjector.injectRealm(instance, realm);
    BindingFragmentMembersInjector.injectNetworkService(instance, apiService);
    instance.chatroomViewModel = chatroomViewModel.get();
    instance.matchViewModel = matchViewModel.get();
  }
}
