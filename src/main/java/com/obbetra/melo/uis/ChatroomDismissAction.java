/*
 * Success callback for the unlock request in UnlockMatchDialog: it stores the received Chatroom in
 * the dialog's Realm, then closes the dialog.
 */
package com.obbetra.melo.uis;

import com.obbetra.melo.models.Chatroom;

import rx.functions.Action1;

final class ChatroomDismissAction implements Action1 {
    public static Action1 create(UnlockMatchDialog dialog) {
        return new ChatroomDismissAction(dialog);
    }

    private final UnlockMatchDialog dialog;

    private ChatroomDismissAction(UnlockMatchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void call(Object data) {
        // The save must come first, because dismissing leads onDismiss to close the realm and
        // clear the field.
        dialog.realm.executeTransaction(ChatroomSaveTransaction.create((Chatroom)data));
        dialog.dismiss();
    }
}
