/*
 * Injects a MessageFragment from five providers. The event-bus, Realm and ApiExecutor providers go
 * through BindingFragmentMembersInjector, and the ChatroomListViewModel provider goes through
 * AbsListFragmentMembersInjector.injectViewModel. Only the MatchListViewModel is read here with
 * get() and stored in listViewModel. Providers, not values, are kept, so each injection reads them
 * again.
 */
package com.obbetra.melo.fragments;

import com.obbetra.melo.fragments.abstracts.AbsListFragmentMembersInjector;
import com.obbetra.melo.fragments.abstracts.BindingFragmentMembersInjector;
import com.obbetra.melo.models.viewModel.ChatroomListViewModel;
import com.obbetra.melo.models.viewModel.MatchListViewModel;
import com.obbetra.melo.networks.ApiExecutor;
import dagger.MembersInjector;
import io.realm.Realm;
import javax.inject.Provider;

public final class MessageFragmentInjector implements MembersInjector<MessageFragment> {
  private final Provider<rx.subscriptions.CompositeSubscription> eventBus;
  private final Provider<Realm> realm;
  private final Provider<ApiExecutor> apiService;
  private final Provider<ChatroomListViewModel> chatroomListViewModel;
  private final Provider<MatchListViewModel> matchListViewModel;

  public MessageFragmentInjector(
      Provider<rx.subscriptions.CompositeSubscription> eventBusProvider,
      Provider<Realm> realmProvider,
      Provider<ApiExecutor> apiServiceProvider,
      Provider<ChatroomListViewModel> chatroomListViewModelProvider,
      Provider<MatchListViewModel> matchListViewModelProvider) {
    // These checks are skipped unless assertions are enabled. In a normal build a null provider is
    // kept and fails only when used.
    assert eventBusProvider != null;
    this.eventBus = eventBusProvider;
    assert realmProvider != null;
    this.realm = realmProvider;
    assert apiServiceProvider != null;
    this.apiService = apiServiceProvider;
    assert chatroomListViewModelProvider != null;
    this.chatroomListViewModel = chatroomListViewModelProvider;
    assert matchListViewModelProvider != null;
    this.matchListViewModel = matchListViewModelProvider;
  }

  public static MembersInjector<MessageFragment> create(
      Provider<rx.subscriptions.CompositeSubscription> eventBus,
      Provider<Realm> realm,
      Provider<ApiExecutor> apiService,
      Provider<ChatroomListViewModel> chatroomListViewModel,
      Provider<MatchListViewModel> matchListViewModel) {
    return new MessageFragmentInjector(eventBus, realm, apiService, chatroomListViewModel, matchListViewModel);
  }

  @Override
  public void injectMembers(MessageFragment instance) {
    // Fails fast on a null fragment, before any helper or provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BindingFragmentMembersInjector.injectSubscriptions(instance, eventBus);
    BindingFragmentMembersInjector.injectRealm(instance, realm);
    BindingFragmentMembersInjector.injectNetworkService(instance, apiService);
    // The list-fragment helper sets the chatroom list model, while the match list model lands in
    // listViewModel. Swapping these providers would put the wrong model in each slot.
    AbsListFragmentMembersInjector.injectViewModel(instance, chatroomListViewModel);
    instance.listViewModel = matchListViewModel.get();
  }
}
