/*
 * Dagger factory for ChatroomViewModel. get() builds the view model with the category name from
 * its single provider, then runs the members injector on it. As a result, any injected fields are
 * still unset while the ChatroomViewModel constructor runs. create() only wraps the two arguments
 * in a new factory.
 */
package com.obbetra.melo.models.viewModel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChatroomViewModel_Factory implements Factory<ChatroomViewModel> {
  private final MembersInjector<ChatroomViewModel> chatroomViewModelMembersInjector;

  private final Provider<String> categoryNameProvider;

  public ChatroomViewModel_Factory(
      MembersInjector<ChatroomViewModel> chatroomViewModelMembersInjector,
      Provider<String> categoryNameProvider) {
    // This check applies only when Java assertions are enabled.
    assert chatroomViewModelMembersInjector != null;
    this.chatroomViewModelMembersInjector = chatroomViewModelMembersInjector;
    assert categoryNameProvider != null;
    this.categoryNameProvider = categoryNameProvider;
  }

  @Override
  public ChatroomViewModel get() {
    return MembersInjectors.injectMembers(
        chatroomViewModelMembersInjector, new ChatroomViewModel(categoryNameProvider.get()));
  }

  public static Factory<ChatroomViewModel> create(
      MembersInjector<ChatroomViewModel> chatroomViewModelMembersInjector,
      Provider<String> categoryNameProvider) {
    return new ChatroomViewModel_Factory(chatroomViewModelMembersInjector, categoryNameProvider);
  }
}
