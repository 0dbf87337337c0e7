package com.obbetra.melo.recyclerviews.adapters;

import android.view.ViewGroup;

import com.obbetra.melo.models.MatchUser;
import com.obbetra.melo.recyclerviews.holders.MatchViewHolder;
import com.obbetra.melo.recyclerviews.holders.base.BaseViewHolder;

/**
 * Match list shown in the chat screen's header. Despite the name it is the adapter itself; every
 * holder's view model logs under the chat screen's category.
 */
public class MatchRecyclerFactory extends ItemAdapter<MatchUser> {

    private static final String SOURCE = "chat";

    MatchRecyclerFactory() {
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
                viewHolder = MatchViewHolder.create(parent, SOURCE);
                break;
        }
        return viewHolder;
    }
}
