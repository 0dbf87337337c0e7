/*
 * Adapter for TodaySet items with a single view type, 0. Every holder is created with the category
 * given to the constructor.
 */
package com.obbetra.melo.recyclerviews.adapters;

import android.view.ViewGroup;

import com.obbetra.melo.models.TodaySet;
import com.obbetra.melo.recyclerviews.holders.TodaySetViewHolder;
import com.obbetra.melo.recyclerviews.holders.base.BaseViewHolder;

public class TodaySetAdapter extends ItemAdapter<TodaySet> {

    private final String category;

    TodaySetAdapter(String category) {
        this.category = category;
    }

    @Override
    protected int getViewType(int position) {
        return 0;
    }

    @Override
    protected BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than 0, which getViewType never returns.
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                viewHolder = TodaySetViewHolder.create(parent, category);
                break;
        }
        return viewHolder;
    }

}
