package com.obbetra.melo.recyclerviews.adapters;

import android.view.ViewGroup;

import com.obbetra.melo.models.Chatroom;
import com.obbetra.melo.recyclerviews.holders.ChatroomViewHolder;
import com.obbetra.melo.recyclerviews.holders.base.BaseViewHolder;

/**
 * Chatroom list of the chat screen. Despite the name it is the adapter itself; every holder logs
 * its clicks under the chat screen's category.
 */
public class RecyclerAdapterFactory extends ItemAdapter<Chatroom> {

    private static final String SOURCE = "chat";

    RecyclerAdapterFactory() {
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
                viewHolder = ChatroomViewHolder.create(parent, SOURCE);
                break;
        }
        return viewHolder;
    }
}
