/*
 * Formats chat timestamps and styles message bubbles and delivery status. The two shared date
 * formats are templates fixed to the default time zone when the class loads. Each call formats
 * through its own clone, so no two calls share one SimpleDateFormat, which is not thread-safe.
 * Each bubble method picks a background and padding from dimension resources based on a single
 * flag.
 */
package com.obbetra.melo.utils.binding;

import android.content.res.Resources;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import com.obbetra.melo.R;
import com.obbetra.melo.enums.MessageStatus;
import com.obbetra.melo.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class ChatBindings {
    private final static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm aa") {
        {
            setTimeZone(TimeZone.getDefault());
        }
    };
    private final static SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy") {
        {
            setTimeZone(TimeZone.getDefault());
        }
    };

    public static void setTime(TextView view, Date date) {
        if (date != null) {
            // A null date leaves the previous text in the view.
            SimpleDateFormat str_sdf = (SimpleDateFormat) timeFormat.clone();
            view.setText(str_sdf.format(date));
        }
    }

    public static void setDate(TextView view, Date date) {
        if (date != null) {
            SimpleDateFormat str_ddf = (SimpleDateFormat) dateFormat.clone();
            view.setText(str_ddf.format(date));
        }
    }

    /**
     * When received, the bubble uses the received-dialog background with separate top and bottom
     * padding. Otherwise it uses the plain rounded box with the same vertical padding on top and
     * bottom. Horizontal padding is the same in both cases.
     */
    public static void setReceivedBubble(View bubble, boolean isReceived) {
        Resources resources = bubble.getContext().getResources();
        int horizontal_padding = resources.getDimensionPixelSize(R.dimen.chatroom_box_horizontal_padding);
        int vertical_padding = resources.getDimensionPixelSize(R.dimen.chatroom_box_vertical_padding);
        int top_padding = resources.getDimensionPixelSize(R.dimen.chatroom_box_top_padding);
        int bot_padding = resources.getDimensionPixelSize(R.dimen.chatroom_box_bot_padding);
        if (isReceived) {
            bubble.setBackgroundResource(R.drawable.dialog_chat_received);
            bubble.setPadding(horizontal_padding, top_padding, horizontal_padding, bot_padding);
        } else {
            bubble.setBackgroundResource(R.drawable.box_round_palegreyfour);
            bubble.setPadding(horizontal_padding, vertical_padding, horizontal_padding, vertical_padding);
        }
    }

    /**
     * Mirrors setReceivedBubble for sent messages, but reads the second set of top and bottom
     * padding dimensions and uses different backgrounds.
     */
    public static void setSentBubble(View bubble, boolean isSent) {
        Resources resources = bubble.getContext().getResources();
        int horizontal_padding = resources.getDimensionPixelSize(R.dimen.chatroom_box_horizontal_padding);
        int vertical_padding = resources.getDimensionPixelSize(R.dimen.chatroom_box_vertical_padding);
        int top_padding = resources.getDimensionPixelSize(R.dimen.chatroom_box_top_padding2);
        int bot_padding = resources.getDimensionPixelSize(R.dimen.chatroom_box_bot_padding2);
        if (isSent) {
            bubble.setBackgroundResource(R.drawable.dialog_chat_sent);
            bubble.setPadding(horizontal_padding, top_padding, horizontal_padding, bot_padding);
        } else {
            bubble.setBackgroundResource(R.drawable.box_round_periwinkle);
            bubble.setPadding(horizontal_padding, vertical_padding, horizontal_padding, vertical_padding);
        }
    }

    /**
     * A null status leaves the view as it is, and any status without a case below also changes
     * nothing.
     */
    public static void setMessageStatus(TextView messageStatusView, MessageStatus status, Date updateAt) {
        if (status == null)
            return;
        switch (status) {
            case COMPLETE:
                // COMPLETE and FAIL show the update time after DateUtils.toLocalTime. When
                // updateAt is null they keep the old text.
                if (updateAt != null)
                    messageStatusView.setText(DateFormat.format("HH:mm aa", DateUtils.toLocalTime(updateAt)));
                messageStatusView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                messageStatusView.setClickable(false);
                break;
            case SENDING:
                messageStatusView.setText(R.string.sending);
                messageStatusView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                messageStatusView.setClickable(false);
                break;
            case FAIL:
                if (updateAt != null)
                    messageStatusView.setText(DateFormat.format("HH:mm aa", DateUtils.toLocalTime(updateAt)));
                // Only FAIL gets a start icon and becomes clickable. The other cases clear the
                // icon and clickability, which matters when the same view is bound again with a
                // new status.
                messageStatusView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_bulletnoti_normal, 0, 0, 0);
                messageStatusView.setClickable(true);
                break;
        }
    }
}
