/*
 * Binds one TodaySetAdapter under four types, the adapter itself, ItemAdapter<TodaySet>,
 * ItemActions and RealmListAdapter<TodaySet>, by returning the injected adapter from each provider
 * method, and exposes a TodaySetMarginDecoration as RecyclerView.ItemDecoration. None of the
 * methods build objects, so sharing depends on how the TodaySetAdapter binding itself is supplied.
 * The key goes to StringModule.
 */
package com.obbetra.melo.di.dagger.module;

import android.support.v7.widget.RecyclerView;

import com.obbetra.melo.di.base.StringModule;
import com.obbetra.melo.models.TodaySet;
import com.obbetra.melo.recyclerviews.adapters.ItemAdapter;
import com.obbetra.melo.recyclerviews.adapters.TodaySetAdapter;
import com.obbetra.melo.recyclerviews.adapters.listeners.ItemActions;
import com.obbetra.melo.recyclerviews.adapters.realm.RealmListAdapter;
import com.obbetra.melo.recyclerviews.decorations.TodaySetMarginDecoration;

import dagger.Provides;

public class TodayListModule extends StringModule {

    public TodayListModule(String key) {
        super(key);
    }

    @Provides
    TodaySetAdapter provideTodayListAdapter(TodaySetAdapter todaySetAdapter) {
        return todaySetAdapter;
    }

    @Provides
    ItemAdapter<TodaySet> provideTodayListWrapper(TodaySetAdapter todaySetAdapter) {
        return todaySetAdapter;
    }

    @Provides
    ItemActions provideTodayListHelper(TodaySetAdapter todaySetAdapter) {
        // The adapter itself serves as the ItemActions implementation.
        return todaySetAdapter;
    }

    @Provides
    RealmListAdapter<TodaySet> provideTodayListCallback(TodaySetAdapter todaySetAdapter) {
        return todaySetAdapter;
    }

    /**
     * Returns the decoration itself typed as RecyclerView.ItemDecoration; no new object is made.
     */
    @Provides
    RecyclerView.ItemDecoration provideLayoutManager(TodaySetMarginDecoration recyclerDecortion) {
        return recyclerDecortion;
    }
}
