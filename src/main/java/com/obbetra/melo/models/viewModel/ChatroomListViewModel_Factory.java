/*
 * Dagger factory for ChatroomListViewModel. get() asks each of five providers for a value:
 * category name, item adapter, item actions, Realm list adapter and item decoration. It passes
 * them in that order to the package-private constructor, then runs the members injector on the
 * result. The static create() only wraps the six arguments in a new factory, and nothing is built
 * until get() is called.
 */
package com.obbetra.melo.models.viewModel;

import android.support.v7.widget.RecyclerView;

import com.obbetra.melo.models.Chatroom;
import com.obbetra.melo.recyclerviews.adapters.ItemAdapter;
import com.obbetra.melo.recyclerviews.adapters.realm.RealmListAdapter;
import com.obbetra.melo.recyclerviews.adapters.listeners.ItemActions;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChatroomListViewModel_Factory implements Factory<ChatroomListViewModel> {
  private final MembersInjector<ChatroomListViewModel> chatroomListViewModelMembersInjector;

  private final Provider<String> categoryNameProvider;

  private final Provider<ItemAdapter<Chatroom>> adapterProvider;

  private final Provider<ItemActions> adapterViewProvider;

  private final Provider<RealmListAdapter<Chatroom>> adapterDataModelProvider;

  private final Provider<RecyclerView.ItemDecoration> itemDecorationProvider;

  public ChatroomListViewModel_Factory(
      MembersInjector<ChatroomListViewModel> chatroomListViewModelMembersInjector,
      Provider<String> categoryNameProvider,
      Provider<ItemAdapter<Chatroom>> adapterProvider,
      Provider<ItemActions> adapterViewProvider,
      Provider<RealmListAdapter<Chatroom>> adapterDataModelProvider,
      Provider<RecyclerView.ItemDecoration> itemDecorationProvider) {
    // These asserts check only when Java assertions are enabled. Otherwise a null injector or
    // provider is kept and surfaces as a NullPointerException on the first get().
    assert chatroomListViewModelMembersInjector != null;
    this.chatroomListViewModelMembersInjector = chatroomListViewModelMembersInjector;
    assert categoryNameProvider != null;
    this.categoryNameProvider = categoryNameProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert adapterViewProvider != null;
    this.adapterViewProvider = adapterViewProvider;
    assert adapterDataModelProvider != null;
    this.adapterDataModelProvider = adapterDataModelProvider;
    assert itemDecorationProvider != null;
    this.itemDecorationProvider = itemDecorationProvider;
  }

  @Override
  public ChatroomListViewModel get() {
    // The constructor runs before member injection. Any fields the injector sets are therefore
    // still unset while this constructor and the superclass constructor run.
    return MembersInjectors.injectMembers(
        chatroomListViewModelMembersInjector,
        new ChatroomListViewModel(
            categoryNameProvider.get(),
            adapterProvider.get(),
            adapterViewProvider.get(),
            adapterDataModelProvider.get(),
            itemDecorationProvider.get()));
  }

  /**
   * Returns the factory typed as Factory<ChatroomListViewModel>, so callers depend only on the
   * interface.
   */
  public static Factory<ChatroomListViewModel> create(
      MembersInjector<ChatroomListViewModel> chatroomListViewModelMembersInjector,
      Provider<String> categoryNameProvider,
      Provider<ItemAdapter<Chatroom>> adapterProvider,
      Provider<ItemActions> adapterViewProvider,
      Provider<RealmListAdapter<Chatroom>> adapterDataModelProvider,
      Provider<RecyclerView.ItemDecoration> itemDecorationProvider) {
    return new ChatroomListViewModel_Factory(
        chatroomListViewModelMembersInjector,
        categoryNameProvider,
        adapterProvider,
        adapterViewProvider,
        adapterDataModelProvider,
        itemDecorationProvider);
  }
}
