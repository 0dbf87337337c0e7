package com.obbetra.melo.recyclerviews.adapters;

import android.view.ViewGroup;

import com.obbetra.melo.models.realm.RealmString;
import com.obbetra.melo.recyclerviews.holders.RateImageBindingHolder;
import com.obbetra.melo.recyclerviews.holders.base.BaseViewHolder;

/**
 * The grid of rate images on the evaluation screens: always nine slots. Slots past the end of the
 * photo list are bound with null, so their holders show the placeholder.
 */
public class RealmStringAdapter extends ItemAdapter<RealmString> {

    /**
     * One slot per blurred profile drawable of RateImageBindingHolder.
     */
    private static final int SLOT_COUNT = 9;

    RealmStringAdapter() {
    }

    @Override
    protected int getDataCount() {
        return SLOT_COUNT;
    }

    @Override
    protected int getViewType(int position) {
        return 0;
    }

    @Override
    protected BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                viewHolder = RateImageBindingHolder.create(parent);
                break;
        }
        return viewHolder;
    }
}
