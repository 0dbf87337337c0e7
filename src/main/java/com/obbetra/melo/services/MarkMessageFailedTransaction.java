/*
 * Sets one stored Message, found by its uid, to FAIL status. MessageResultHandler runs it when a
 * send request returns no response.
 */
package com.obbetra.melo.services;

import com.obbetra.melo.enums.MessageStatus;
import com.obbetra.melo.models.Message;

import io.realm.Realm;

final class MarkMessageFailedTransaction implements Realm.Transaction {

    private final String messageId;

    private MarkMessageFailedTransaction(String messageId) {
        this.messageId = messageId;
    }

    public static Realm.Transaction create(String messageId) {
        return new MarkMessageFailedTransaction(messageId);
    }

    @Override
    public void execute(Realm realm) {
        // findFirst returns null when no message has this uid, and then the transaction changes
        // nothing.
        Message temp = realm.where(Message.class).equalTo("uid", messageId).findFirst();
        if (temp != null) {
            temp.setStatus(MessageStatus.FAIL);
        }
    }
}
