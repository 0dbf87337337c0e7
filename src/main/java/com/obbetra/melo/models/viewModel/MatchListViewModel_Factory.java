/*
 * Builds MatchListViewModel instances for Dagger in two steps. The constructor arguments come from
 * five providers, and then a MembersInjector fills any injected fields on the new object. The
 * factory itself only stores the injector and the providers. All the work happens in get, and
 * every get call yields a new instance.
 */
package com.obbetra.melo.models.viewModel;

import android.support.v7.widget.RecyclerView;

import com.obbetra.melo.models.MatchUser;
import com.obbetra.melo.recyclerviews.adapters.ItemAdapter;
import com.obbetra.melo.recyclerviews.adapters.listeners.ItemActions;
import com.obbetra.melo.recyclerviews.adapters.realm.RealmListAdapter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MatchListViewModel_Factory implements Factory<MatchListViewModel> {
  private final MembersInjector<MatchListViewModel> matchListViewModelMembersInjector;

  private final javax.inject.Provider<String> categoryNameProvider;

  private final javax.inject.Provider<ItemAdapter<MatchUser>> adapterProvider;

  private final javax.inject.Provider<ItemActions> adapterViewProvider;

  private final javax.inject.Provider<RealmListAdapter<MatchUser>> adapterDataModelProvider;

  private final javax.inject.Provider<RecyclerView.ItemDecoration> itemDecorationProvider;

  public MatchListViewModel_Factory(MembersInjector<MatchListViewModel> matchListViewModelMembersInjector, javax.inject.Provider<String> categoryNameProvider, javax.inject.Provider<ItemAdapter<MatchUser>> adapterProvider, javax.inject.Provider<ItemActions> adapterViewProvider, javax.inject.Provider<RealmListAdapter<MatchUser>> adapterDataModelProvider, javax.inject.Provider<RecyclerView.ItemDecoration> itemDecorationProvider) {  
    // As with any Java assert, these checks are skipped unless assertions are enabled, so a null
    // here otherwise surfaces only when get runs.
    assert matchListViewModelMembersInjector != null;
    this.matchListViewModelMembersInjector = matchListViewModelMembersInjector;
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
  public MatchListViewModel get() {  
    // Arguments are evaluated left to right, so the providers run in parameter order before the
    // constructor. Field injection comes afterwards, which means the MatchListViewModel
    // constructor cannot rely on injected fields. MembersInjectors.injectMembers returns the same
    // instance it was given.
    return MembersInjectors.injectMembers(matchListViewModelMembersInjector, new MatchListViewModel(categoryNameProvider.get(), adapterProvider.get(), adapterViewProvider.get(), adapterDataModelProvider.get(), itemDecorationProvider.get()));
  }

  /**
   * Forwards to the constructor unchanged, mapping each provider to the parameter of the same
   * name.
   */
  public static Factory<MatchListViewModel> create(MembersInjector<MatchListViewModel> matchListViewModelMembersInjector, javax.inject.Provider<String> categoryNameProvider, javax.inject.Provider<ItemAdapter<MatchUser>> adapterProvider, javax.inject.Provider<ItemActions> adapterViewProvider, javax.inject.Provider<RealmListAdapter<MatchUser>> adapterDataModelProvider, javax.inject.Provider<RecyclerView.ItemDecoration> itemDecorationProvider) {  
      return new MatchListViewModel_Factory(matchListViewModelMembersInjector, categoryNameProvider, adapterProvider, adapterViewProvider, adapterDataModelProvider, itemDecorationProvider);
  }
}
