/*
 * Styles a chat list preview line from its refund status, last message and read state.
 */
package com.obbetra.melo.utils.binding;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.obbetra.melo.R;
import com.obbetra.melo.application.LLabApp;
import com.obbetra.melo.enums.RefundStatus;
import com.obbetra.melo.models.Message;
import com.obbetra.melo.utils.Logger;

import java.util.Date;

public class RefundStatusBindings {

    public static void setRefundStatus(TextView view, RefundStatus refundStatus, Date updatedAt, Date lastSeen, Message lastMessage) {
        // A null status is logged and then handled as NORMAL rather than thrown.
        if (refundStatus == null) {
            Logger.logException(new NullPointerException("Cannot RefundStatus into a null reference"));
            refundStatus = RefundStatus.NORMAL;
        }
        switch (refundStatus) {
            case REFUNDABLE:
                view.setText(R.string.refund_activate);
                view.setTextColor(ContextCompat.getColor(LLabApp.getInstance(), R.color.rose_pink));
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.circle_rosepink, 0, 0, 0);
                break;
            default:
                // Every status other than REFUNDABLE shows the last message text, or the new-match
                // string when there is no message.
                if (lastMessage != null)
                    view.setText(lastMessage.getMessage());
                else
                    view.setText(R.string.new_match);
                // The periwinkle colour and dot are used when updatedAt is null or earlier than
                // lastSeen. For example, updatedAt 10:00 with lastSeen 10:05 gives periwinkle with
                // the dot, while updatedAt 10:10 gives dark grey with no icon.
                if (updatedAt == null || updatedAt.getTime() < lastSeen.getTime()) {
                    view.setTextColor(ContextCompat.getColor(LLabApp.getInstance(), R.color.periwinkle));
                    view.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.circle_periwinkle, 0, 0, 0);
                } else {
                    view.setTextColor(ContextCompat.getColor(LLabApp.getInstance(), R.color.dark_blue_grey_70));
                    view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                }
                break;
        }
    }
}
