package com.obbetra.melo.models.viewModel;

import dagger.a_2;
import dagger.internal.MembersInjectors;
import dagger.internal.b;

/**
 * Nothing is cached: every get() call builds a new RatingListViewModel with the provider's current
 * category name.
 */
public final class RatingListViewModel_Factory implements b<RatingListViewModel> {
  private final a_2<RatingListViewModel> ratingListViewModelMembersInjector;
  private final javax.a.a_2<String> categoryNameProvider;

  public RatingListViewModel_Factory(
      a_2<RatingListViewModel> ratingListViewModelMembersInjector, javax.a.a_2<String> categoryNameProvider) {
    // Java assertions run only when they are enabled at runtime. Otherwise null arguments are
    // stored without any check.
    assert ratingListViewModelMembersInjector != null;
    this.ratingListViewModelMembersInjector = ratingListViewModelMembersInjector;
    assert categoryNameProvider != null;
    this.categoryNameProvider = categoryNameProvider;
  }

  @Override
  public RatingListViewModel get() {
    return MembersInjectors.a(
        ratingListViewModelMembersInjector, new RatingListViewModel(categoryNameProvider.get()));
  }

  public static b<RatingListViewModel> create(
      a_2<RatingListViewModel> ratingListViewModelMembersInjector,
      javax.a.a_2<String> categoryNameProvider) {
    return new RatingListViewModel_Factory(ratingListViewModelMembersInjector, categoryNameProvider);
  }
}
