/*
 * Marks every stored Message whose status is SENDING as FAIL in one Realm transaction.
 * MessageService runs it asynchronously when it is restarted with a null intent.
 */
package com.obbetra.melo.services;

import com.obbetra.melo.enums.MessageStatus;
import com.obbetra.melo.models.Message;

import io.realm.Realm;

final class FailSendingMessagesTransaction implements Realm.Transaction {

    /**
     * The transaction holds no state, so this one shared instance is reused for every run.
     */
    private static final FailSendingMessagesTransaction INSTANCE = new FailSendingMessagesTransaction();

    private FailSendingMessagesTransaction() {
        // Prevent outside initialization.
    }

    public static Realm.Transaction getInstance() {
        return INSTANCE;
    }

    @Override
    public void execute(Realm realm) {
        // The query matches the enum's string form, because status is compared as stored text.
        for (Message message : realm.where(Message.class)
                .equalTo("status", MessageStatus.SENDING.toString()).findAll()) {
            message.setStatus(MessageStatus.FAIL);
        }
    }
}
