/*
 * Creates VoiceSampleListViewModel objects for Dagger. get() pulls one value from each of the five
 * constructor providers, in the order category name, item adapter, item actions, realm list
 * adapter and item decoration. It then builds the view model and hands it to the members injector,
 * so injected fields are set after construction. Nothing is cached, so every get() call builds a
 * new view model and asks each provider again.
 */
package com.obbetra.melo.models.viewModel;

import android.support.v7.widget.RecyclerView;

import com.obbetra.melo.models.VoiceSample;
import com.obbetra.melo.recyclerviews.adapters.ItemAdapter;
import com.obbetra.melo.recyclerviews.adapters.realm.RealmListAdapter;
import com.obbetra.melo.recyclerviews.adapters.listeners.ItemActions;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class VoiceSampleListViewModel_Factory implements Factory<VoiceSampleListViewModel> {
    /**
     * Applied to each new instance only after its constructor has returned.
     */
    private final MembersInjector<VoiceSampleListViewModel> voiceSampleListViewModelMembersInjector;
    private final Provider<String> categoryNameProvider;
    private final Provider<ItemAdapter<VoiceSample>> adapterProvider;
    private final Provider<ItemActions> adapterViewProvider;
    private final Provider<RealmListAdapter<VoiceSample>> adapterDataModelProvider;
    private final Provider<RecyclerView.ItemDecoration> itemDecorationProvider;

    /**
     * All six dependencies are required, but the asserts check for null only when assertions are
     * enabled at run time.
     */
    public VoiceSampleListViewModel_Factory(MembersInjector<VoiceSampleListViewModel> voiceSampleListViewModelMembersInjector, Provider<String> categoryNameProvider, Provider<ItemAdapter<VoiceSample>> adapterProvider, Provider<ItemActions> adapterViewProvider, Provider<RealmListAdapter<VoiceSample>> adapterDataModelProvider, Provider<RecyclerView.ItemDecoration> itemDecorationProvider) {
        assert voiceSampleListViewModelMembersInjector != null;
        this.voiceSampleListViewModelMembersInjector = voiceSampleListViewModelMembersInjector;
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
    public VoiceSampleListViewModel get() {
        // Providers are called in argument order; if one throws, the build stops before the
        // injector runs.
        return MembersInjectors.injectMembers(this.voiceSampleListViewModelMembersInjector, new VoiceSampleListViewModel(this.categoryNameProvider.get(), this.adapterProvider.get(), this.adapterViewProvider.get(), this.adapterDataModelProvider.get(), this.itemDecorationProvider.get()));
    }

    /**
     * Static entry point that takes the same arguments as the constructor and builds a new factory
     * each call.
     */
    public static Factory<VoiceSampleListViewModel> create(MembersInjector<VoiceSampleListViewModel> voiceSampleListViewModelMembersInjector, Provider<String> categoryNameProvider, Provider<ItemAdapter<VoiceSample>> adapterProvider, Provider<ItemActions> adapterViewProvider, Provider<RealmListAdapter<VoiceSample>> adapterDataModelProvider, Provider<RecyclerView.ItemDecoration> itemDecorationProvider) {
        return new VoiceSampleListViewModel_Factory(voiceSampleListViewModelMembersInjector, categoryNameProvider, adapterProvider, adapterViewProvider, adapterDataModelProvider, itemDecorationProvider);
    }
}
