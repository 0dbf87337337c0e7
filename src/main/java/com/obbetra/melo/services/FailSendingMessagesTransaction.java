package com.obbetra.melo.services;

import com.obbetra.melo.enums.MessageStatus;
import com.obbetra.melo.models.Message;

import io.realm.ae;

final class FailSendingMessagesTransaction implements ae.a_2 {

    private static final FailSendingMessagesTransaction INSTANCE = new FailSendingMessagesTransaction();

    private FailSendingMessagesTransaction() {
        // Prevent outside initialization.
    }

    public static ae.a_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void execute(ae realm) {
        realm.a(Message.class)
                .a("status", MessageStatus.SENDING.toString()).a()
                .a("status", MessageStatus.FAIL.toString()).b().c();
    }
}
