/*
 * Builds RatingListViewModel instances for dependency injection: get creates a new view model from
 * the category name the provider supplies, then runs the members injector on it before returning
 * it. create is a static shorthand for the constructor.
 */
package com.obbetra.melo.models.viewModel;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Factory;

public final class RatingListViewModel_Factory implements Factory<RatingListViewModel> {
  private final MembersInjector<RatingListViewModel> ratingListViewModelMembersInjector;
  private final javax.inject.Provider<String> categoryNameProvider;

  public RatingListViewModel_Factory(
      MembersInjector<RatingListViewModel> ratingListViewModelMembersInjector, javax.inject.Provider<String> categoryNameProvider) {
    // These null checks run only when Java assertions are enabled.
    assert ratingListViewModelMembersInjector != null;
    this.ratingListViewModelMembersInjector = ratingListViewModelMembersInjector;
    assert categoryNameProvider != null;
    this.categoryNameProvider = categoryNameProvider;
  }

  @Override
  public RatingListViewModel get() {
    // Each call makes a fresh instance; nothing is cached between calls.
    return MembersInjectors.injectMembers(
        ratingListViewModelMembersInjector, new RatingListViewModel(categoryNameProvider.get()));
  }

  public static Factory<RatingListViewModel> create(
      MembersInjector<RatingListViewModel> ratingListViewModelMembersInjector,
      javax.inject.Provider<String> categoryNameProvider) {
    return new RatingListViewModel_Factory(ratingListViewModelMembersInjector, categoryNameProvider);
  }
}
