package com.obbetra.melo.recyclerviews.adapters;

import android.view.ViewGroup;

import com.obbetra.melo.models.Message;
import com.obbetra.melo.recyclerviews.holders.BaseMessageHolder;
import com.obbetra.melo.recyclerviews.holders.ChatRightViewHolder;
import com.obbetra.melo.recyclerviews.holders.ChatSystemMessageViewHolder;
import com.obbetra.melo.recyclerviews.holders.LeftMessageHolder;
import com.obbetra.melo.recyclerviews.holders.base.BaseViewHolder;
import com.obbetra.melo.utils.AppPreferences;
import com.obbetra.melo.utils.DateUtils;

import io.realm.OrderedCollectionChangeSet;

import java.util.Date;

/**
 * Messages of one chatroom, newest first (the list is laid out reversed, so position 0 sits at the
 * bottom). System messages, the user's own messages and the partner's messages each get their own
 * holder. A message is "first" when it opens a new day (the date header shows above it) and "last"
 * when it closes a run of messages from one sender within the same minute (the partner's photo and
 * the time show beside it).
 */
public class ChatAdapter extends ItemAdapter<Message> {

    private static final int TYPE_LEFT = 0;
    private static final int TYPE_RIGHT = 1;
    private static final int TYPE_SYSTEM = 2;

    private final String source;
    /**
     * Cloudinary public id of the partner's first photo, "" when there is none.
     */
    private final String partnerPhotoId;

    ChatAdapter(String source, String partnerPhotoId) {
        this.source = source;
        this.partnerPhotoId = partnerPhotoId;
    }

    @Override
    protected int getViewType(int position) {
        Message message = getItem(position);
        if (message == null || message.isSystemMessage()) return TYPE_SYSTEM;
        return AppPreferences.getUserId().equals(message.getUserId()) ? TYPE_RIGHT : TYPE_LEFT;
    }

    @Override
    protected BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_LEFT:
                viewHolder = LeftMessageHolder.create(parent, source);
                break;
            case TYPE_RIGHT:
                viewHolder = ChatRightViewHolder.create(parent, source);
                break;
            case TYPE_SYSTEM:
                viewHolder = ChatSystemMessageViewHolder.create(parent, source);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof BaseMessageHolder) {
            // The flags go to the view model before the base bind hands it the message.
            int index = position - getHeaderCount();
            BaseMessageHolder messageHolder = (BaseMessageHolder) holder;
            messageHolder.setImageUrl(partnerPhotoId);
            messageHolder.setFirst(isFirst(index));
            messageHolder.setLast(isLast(index));
        }
        super.onBindViewHolder(holder, position);
    }

    /**
     * The oldest message, or one sent on another day than the message before it.
     */
    boolean isFirst(int index) {
        Message message = getItem(index);
        Message previous = getItem(index + 1);
        if (message == null || previous == null) return true;
        Date date = message.getCreatedAt();
        Date previousDate = previous.getCreatedAt();
        return date == null || previousDate == null || !DateUtils.isSameDay(date, previousDate);
    }

    /**
     * The newest message, or one followed by a message from another sender, a system message or
     * one sent in another minute.
     */
    boolean isLast(int index) {
        Message message = getItem(index);
        Message next = getItem(index - 1);
        if (message == null || next == null) return true;
        if (next.isSystemMessage() || message.isSystemMessage()) return true;
        if (message.getUserId() == null || !message.getUserId().equals(next.getUserId())) return true;
        Date date = message.getCreatedAt();
        Date nextDate = next.getCreatedAt();
        return date == null || nextDate == null || date.getTime() / 60000L != nextDate.getTime() / 60000L;
    }

    /**
     * A new message changes the flags of its neighbours, so the rows beside every inserted or
     * removed range are redrawn too.
     */
    @Override
    protected void applyChangeSet(OrderedCollectionChangeSet changeSet) {
        super.applyChangeSet(changeSet);
        if (changeSet == null) return;
        int count = getDataCount();
        for (OrderedCollectionChangeSet.Range range : changeSet.getInsertionRanges()) {
            notifyNeighbour(range.startIndex - 1, count);
            notifyNeighbour(range.startIndex + range.length, count);
        }
        for (OrderedCollectionChangeSet.Range range : changeSet.getDeletionRanges()) {
            notifyNeighbour(range.startIndex - 1, count);
            notifyNeighbour(range.startIndex, count);
        }
    }

    private void notifyNeighbour(int index, int count) {
        if (index >= 0 && index < count) {
            notifyItemChanged(index + getHeaderCount());
        }
    }
}
