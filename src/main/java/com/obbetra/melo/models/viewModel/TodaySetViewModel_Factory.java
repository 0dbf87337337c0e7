/*
 * Dagger Factory that builds a TodaySetViewModel from the category name its provider supplies,
 * then runs the members injector on the new instance and returns it.
 */
package com.obbetra.melo.models.viewModel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class TodaySetViewModel_Factory implements Factory<TodaySetViewModel> {
  private final MembersInjector<TodaySetViewModel> todaySetViewModelMembersInjector;
  private final Provider<String> categoryNameProvider;

  public TodaySetViewModel_Factory(
      MembersInjector<TodaySetViewModel> todaySetViewModelMembersInjector, Provider<String> categoryNameProvider) {
    // These assert checks run only when JVM assertions are enabled.
    assert todaySetViewModelMembersInjector != null;
    this.todaySetViewModelMembersInjector = todaySetViewModelMembersInjector;
    assert categoryNameProvider != null;
    this.categoryNameProvider = categoryNameProvider;
  }

  @Override
  public TodaySetViewModel get() {
    // Each get() call builds a new view model and reads the provider again.
    return MembersInjectors.injectMembers(
        todaySetViewModelMembersInjector, new TodaySetViewModel(categoryNameProvider.get()));
  }

  /**
   * Static entry point that wraps the given injector and provider in a new factory.
   */
  public static Factory<TodaySetViewModel> create(
      MembersInjector<TodaySetViewModel> todaySetViewModelMembersInjector,
      Provider<String> categoryNameProvider) {
    return new TodaySetViewModel_Factory(todaySetViewModelMembersInjector, categoryNameProvider);
  }
}
