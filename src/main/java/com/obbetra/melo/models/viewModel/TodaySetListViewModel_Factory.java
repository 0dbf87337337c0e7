/*
 * Builds a new TodaySetListViewModel on every get() call from five providers: category name, item
 * adapter, item actions, Realm list adapter and item decoration. Their values become the
 * constructor arguments. The result then passes through the members injector before it is
 * returned. The factory can reach the package-private constructor because it lives in the same
 * package. The static create() returns it typed as the Factory interface.
 */
package com.obbetra.melo.models.viewModel;

import android.support.v7.widget.RecyclerView;

import com.obbetra.melo.models.TodaySet;
import com.obbetra.melo.recyclerviews.adapters.ItemAdapter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TodaySetListViewModel_Factory implements Factory<TodaySetListViewModel> {
    /**
     * The injector runs after construction, so it can only set fields. It cannot change what the
     * constructor received.
     */
    private final MembersInjector<TodaySetListViewModel> todaySetListViewModelMembersInjector;
    private final Provider<String> categoryNameProvider;
    private final Provider<ItemAdapter<TodaySet>> adapterProvider;
    private final Provider<com.obbetra.melo.recyclerviews.adapters.listeners.ItemActions> adapterViewProvider;
    private final Provider<com.obbetra.melo.recyclerviews.adapters.realm.RealmListAdapter<TodaySet>> adapterDataModelProvider;
    private final Provider<RecyclerView.ItemDecoration> itemDecorationProvider;

    public TodaySetListViewModel_Factory(MembersInjector<TodaySetListViewModel> todaySetListViewModelMembersInjector, Provider<String> categoryNameProvider, Provider<ItemAdapter<TodaySet>> adapterProvider, Provider<com.obbetra.melo.recyclerviews.adapters.listeners.ItemActions> adapterViewProvider, Provider<com.obbetra.melo.recyclerviews.adapters.realm.RealmListAdapter<TodaySet>> adapterDataModelProvider, Provider<RecyclerView.ItemDecoration> itemDecorationProvider) {  
        // Every check here is active only when assertions are enabled. Without them a null
        // provider is stored and fails inside get().
        assert (todaySetListViewModelMembersInjector != null);
        this.todaySetListViewModelMembersInjector = todaySetListViewModelMembersInjector;
        assert (categoryNameProvider != null);
        this.categoryNameProvider = categoryNameProvider;
        assert (adapterProvider != null);
        this.adapterProvider = adapterProvider;
        assert (adapterViewProvider != null);
        this.adapterViewProvider = adapterViewProvider;
        assert (adapterDataModelProvider != null);
        this.adapterDataModelProvider = adapterDataModelProvider;
        assert (itemDecorationProvider != null);
        this.itemDecorationProvider = itemDecorationProvider;
    }

    @Override
    public TodaySetListViewModel get() {  
        // The providers are read in argument order: category name, adapter, actions, data model,
        // decoration. Each call asks them again, so whether two view models share an adapter
        // depends on how those providers are bound. If any provider throws, no view model is built
        // and the injector does not run.
        return MembersInjectors.injectMembers(todaySetListViewModelMembersInjector, new TodaySetListViewModel(categoryNameProvider.get(),
                                                                                                                                                                              adapterProvider.get(),
                                                                                                                                                                              adapterViewProvider.get(),
                                                                                                                                                                              adapterDataModelProvider.get(),
                                                                                                                                                                              itemDecorationProvider.get()));
    }

    /**
     * Takes the same six arguments in the same order as the constructor and returns a new factory
     * for each call.
     */
    public static Factory<TodaySetListViewModel> create(MembersInjector<TodaySetListViewModel> todaySetListViewModelMembersInjector, Provider<String> categoryNameProvider, Provider<ItemAdapter<TodaySet>> adapterProvider, Provider<com.obbetra.melo.recyclerviews.adapters.listeners.ItemActions> adapterViewProvider, Provider<com.obbetra.melo.recyclerviews.adapters.realm.RealmListAdapter<TodaySet>> adapterDataModelProvider, Provider<RecyclerView.ItemDecoration> itemDecorationProvider) {  
        return new TodaySetListViewModel_Factory(todaySetListViewModelMembersInjector, categoryNameProvider, adapterProvider, adapterViewProvider, adapterDataModelProvider, itemDecorationProvider);
    }
}
