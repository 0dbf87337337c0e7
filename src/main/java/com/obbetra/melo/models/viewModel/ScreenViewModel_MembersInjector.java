/*
 * Sets three fields of an already built ScreenViewModel, each from its own provider: the photo
 * pager adapter, the item adapter over RealmString values and the RecyclerView item decoration.
 * injectMembers writes all three in one pass. Each static helper writes exactly one of them. The
 * matching factory calls injectMembers immediately after construction, so a view model from that
 * factory never starts with these fields unset.
 */
package com.obbetra.melo.models.viewModel;

import android.support.v7.widget.RecyclerView;

import com.obbetra.melo.models.realm.RealmString;
import com.obbetra.melo.recyclerviews.adapters.ItemAdapter;
import com.obbetra.melo.recyclerviews.adapters.PhotoPagerAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScreenViewModel_MembersInjector implements MembersInjector<ScreenViewModel> {
    private final Provider<PhotoPagerAdapter> pagerAdapterProvider;
    private final Provider<ItemAdapter<RealmString>> recyclerViewAdapterProvider;
    private final Provider<RecyclerView.ItemDecoration> itemDecorationProvider;

    public ScreenViewModel_MembersInjector(Provider<PhotoPagerAdapter> pagerAdapterProvider, Provider<ItemAdapter<RealmString>> recyclerViewAdapterProvider, Provider<RecyclerView.ItemDecoration> itemDecorationProvider) {
        // Each check runs only with assertions enabled. A null provider that gets through fails on
        // the first injection.
        assert pagerAdapterProvider != null;
        this.pagerAdapterProvider = pagerAdapterProvider;
        assert recyclerViewAdapterProvider != null;
        this.recyclerViewAdapterProvider = recyclerViewAdapterProvider;
        assert itemDecorationProvider != null;
        this.itemDecorationProvider = itemDecorationProvider;
    }

    public static MembersInjector<ScreenViewModel> create(Provider<PhotoPagerAdapter> pagerAdapterProvider, Provider<ItemAdapter<RealmString>> recyclerViewAdapterProvider, Provider<RecyclerView.ItemDecoration> itemDecorationProvider) {  
        return new ScreenViewModel_MembersInjector(pagerAdapterProvider, recyclerViewAdapterProvider, itemDecorationProvider);
    }

    /**
     * The fields are assigned in the order pager adapter, item adapter, decoration. If one
     * provider throws, the fields before it are already set and the ones after it are not.
     */
    @Override
    public void injectMembers(ScreenViewModel instance) {  
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.pagerAdapter = pagerAdapterProvider.get();
        instance.recyclerViewAdapter = recyclerViewAdapterProvider.get();
        instance.itemDecoration = itemDecorationProvider.get();
    }

    /**
     * The three static helpers set one field each and do not check the instance for null.
     */
    public static void injectPagerAdapter(ScreenViewModel instance, Provider<PhotoPagerAdapter> pagerAdapterProvider) {  
        instance.pagerAdapter = pagerAdapterProvider.get();
    }

    public static void injectRecyclerViewAdapter(ScreenViewModel instance, Provider<ItemAdapter<RealmString>> recyclerViewAdapterProvider) {  
        instance.recyclerViewAdapter = recyclerViewAdapterProvider.get();
    }

    public static void injectItemDecoration(ScreenViewModel instance, Provider<RecyclerView.ItemDecoration> itemDecorationProvider) {  
        instance.itemDecoration = itemDecorationProvider.get();
    }
}
