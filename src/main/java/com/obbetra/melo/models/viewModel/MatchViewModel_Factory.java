/*
 * Builds MatchViewModel instances for Dagger. Each get call constructs a new MatchViewModel with
 * the category name from its provider, then passes it through the members injector, which fills
 * injected fields and returns the same object.
 */
package com.obbetra.melo.models.viewModel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MatchViewModel_Factory implements Factory<MatchViewModel> {
  private final MembersInjector<MatchViewModel> matchViewModelMembersInjector;

  private final javax.inject.Provider<String> categoryNameProvider;

  public MatchViewModel_Factory(MembersInjector<MatchViewModel> matchViewModelMembersInjector, javax.inject.Provider<String> categoryNameProvider) {  
    // Skipped unless assertions are enabled, so a null argument otherwise fails only when get
    // runs.
    assert matchViewModelMembersInjector != null;
    this.matchViewModelMembersInjector = matchViewModelMembersInjector;
    assert categoryNameProvider != null;
    this.categoryNameProvider = categoryNameProvider;
  }

  @Override
  public MatchViewModel get() {  
    return MembersInjectors.injectMembers(matchViewModelMembersInjector, new MatchViewModel(categoryNameProvider.get()));
  }

  public static Factory<MatchViewModel> create(MembersInjector<MatchViewModel> matchViewModelMembersInjector, javax.inject.Provider<String> categoryNameProvider) {  
      return new MatchViewModel_Factory(matchViewModelMembersInjector, categoryNameProvider);
  }
}
