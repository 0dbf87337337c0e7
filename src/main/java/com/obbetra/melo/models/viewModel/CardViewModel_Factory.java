/*
 * Builds CardViewModel instances for Dagger. get() takes a category name and an
 * AudioRecorderPlayer from its two providers and passes them to the constructor. It then runs the
 * members injector on the new object and returns that object. The providers are asked again on
 * every get(), so whether instances are shared depends on how those providers are bound.
 */
package com.obbetra.melo.models.viewModel;

import com.obbetra.melo.utils.AudioRecorderPlayer;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CardViewModel_Factory implements Factory<CardViewModel> {
  private final MembersInjector<CardViewModel> cardViewModelMembersInjector;

  private final Provider<String> categoryNameProvider;

  private final Provider<AudioRecorderPlayer> voiceUtilProvider;

  public CardViewModel_Factory(
      MembersInjector<CardViewModel> cardViewModelMembersInjector,
      Provider<String> categoryNameProvider,
      Provider<AudioRecorderPlayer> voiceUtilProvider) {
    // These asserts only run when Java assertions are enabled. With assertions off, a null
    // argument is stored as is and fails on the first get().
    assert cardViewModelMembersInjector != null;
    this.cardViewModelMembersInjector = cardViewModelMembersInjector;
    assert categoryNameProvider != null;
    this.categoryNameProvider = categoryNameProvider;
    assert voiceUtilProvider != null;
    this.voiceUtilProvider = voiceUtilProvider;
  }

  @Override
  public CardViewModel get() {
    return MembersInjectors.injectMembers(
        cardViewModelMembersInjector,
        new CardViewModel(
            categoryNameProvider.get(),
            voiceUtilProvider.get()));
  }

  public static Factory<CardViewModel> create(
      MembersInjector<CardViewModel> cardViewModelMembersInjector,
      Provider<String> categoryNameProvider,
      Provider<AudioRecorderPlayer> voiceUtilProvider) {
    return new CardViewModel_Factory(
        cardViewModelMembersInjector, categoryNameProvider, voiceUtilProvider);
  }
}
