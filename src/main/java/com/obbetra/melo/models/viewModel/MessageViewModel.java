/*
 * Represents one chat message in a list. It stores isFirst, isLast and an image URL, which callers
 * set from outside and which are only held here. A long press on a text view copies its text to
 * the clipboard. The resend action builds a dialog that either sends the message again or deletes
 * it, changing the Realm object accordingly.
 */
package com.obbetra.melo.models.viewModel;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obbetra.melo.R;
import com.obbetra.melo.enums.MessageStatus;
import com.obbetra.melo.models.Message;
import com.obbetra.melo.models.viewModel.abstracts.BaseViewModel;
import com.obbetra.melo.uis.AlertDialogBuilder;
import com.obbetra.melo.utils.AnalyticsTracker;
import com.obbetra.melo.utils.ServiceLauncher;

public class MessageViewModel extends BaseViewModel<Message> {

    private boolean isFirst;
    private boolean isLast;
    private String imageURL;

    public MessageViewModel(String categoryName) {
        super(categoryName);
    }

    @Override
    public void updateViewModel(Message item, View sharedElement) {
        super.updateViewModel(item, sharedElement);
    }

    public void setIsFirst(boolean isFirst) {
        this.isFirst = isFirst;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setIsLast(boolean isLast) {
        this.isLast = isLast;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getImageURL() {
        return imageURL;
    }

    public boolean onLongClick (View v) {
        // Returns true only when the text was copied, which tells Android the long press was
        // consumed. Other views return false so normal handling continues.
        if (v.getContext() != null && v instanceof TextView) {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("text", ((TextView) v).getText());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(v.getContext(), R.string.copied, Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    public void onClickResend(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
        // Resend restarts the message service for the same room and marks the message SENDING
        // inside a Realm transaction, since managed Realm objects may only be changed within one.
        builder.setPositiveButton(R.string.resend, (dialog, which) -> {
            AnalyticsTracker.getInstance().logEvent("chat", "click_resend");
            new ServiceLauncher().startMessageService(v.getContext(), model.getRoomId(), model);
            mRealm.executeTransaction(realm -> model.setStatus(MessageStatus.SENDING));
        }).setNegativeButton(R.string.delete, (dialog, which) -> {
            AnalyticsTracker.getInstance().logEvent("chat", "click_delete");
            // Deleting removes the message from Realm. model must not be used afterwards, because
            // a deleted Realm object is no longer valid.
            mRealm.executeTransaction(realm -> model.deleteFromRealm());
        });
        new AlertDialogBuilder(builder).setMessageById(R.string.resend).create();
    }

}
