/*
 * Dagger provider methods for a RealmString list tied to a channel id. They expose an injected
 * RealmStringAdapter as ItemAdapter<RealmString> and a HighRateMarginDecoration as the list's
 * RecyclerView.ItemDecoration. Each method returns its argument unchanged.
 */
package com.obbetra.melo.di.dagger.module;

import android.support.v7.widget.RecyclerView;

import com.obbetra.melo.di.base.StringModule;
import com.obbetra.melo.models.realm.RealmString;
import com.obbetra.melo.recyclerviews.adapters.ItemAdapter;
import com.obbetra.melo.recyclerviews.adapters.RealmStringAdapter;
import com.obbetra.melo.recyclerviews.decorations.HighRateMarginDecoration;

import dagger.Provides;

public class RealmStringModule extends StringModule {

    /**
     * The channel id is only passed to StringModule; neither binding here uses it.
     */
    public RealmStringModule(String channelId) {
        super(channelId);
    }

    @Provides
    ItemAdapter<RealmString> provideRealmStringList(RealmStringAdapter adapter) {
        return adapter;
    }

    @Provides
    RecyclerView.ItemDecoration provideRealmLayout(HighRateMarginDecoration marginDecoration) {
        return marginDecoration;
    }
}
