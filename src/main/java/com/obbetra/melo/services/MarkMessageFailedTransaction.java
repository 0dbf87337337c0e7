package com.obbetra.melo.services;

import com.obbetra.melo.enums.MessageStatus;
import com.obbetra.melo.models.Message;

import io.realm.ae;

final class MarkMessageFailedTransaction implements ae.a_2 {

    private final String messageId;

    private MarkMessageFailedTransaction(String messageId) {
        this.messageId = messageId;
    }

    public static ae.a_2 create(String messageId) {
        return new MarkMessageFailedTransaction(messageId);
    }

    @Override
    public void execute(ae realm) {
        // A message already gone under messageId is skipped. Otherwise only its status changes, to
        // FAIL.
        Message temp = realm.a(Message.class).a("uid", messageId).d();
        if (temp != null) {
            temp.setStatus(MessageStatus.FAIL);
        }
    }
}
