/*
 * Completes one message send. With a server response it replaces the local message with the saved
 * one; otherwise it marks the message failed. It then drops the matching pending entry from
 * MessageService and stops the service when none remain. The room id is fixed at creation so the
 * chatroom's last message can be updated.
 */
package com.obbetra.melo.services;

import com.obbetra.melo.models.Message;
import com.obbetra.melo.networks.trash.ResponseMessage;

import rx.functions.Func2;

final class MessageResultHandler implements Func2 {
    private final MessageService service;
    private final String roomId;

    private MessageResultHandler(MessageService service, String roomId) {
        // Prevent outside initialization.
        this.service = service;
        this.roomId = roomId;
    }

    public static Func2 create(MessageService service, String roomId) {
        return new MessageResultHandler(service, roomId);
    }

    @Override
    public Object call(Object o, Object o2) {
        ResponseMessage response = (ResponseMessage) o;
        String messageId = (String) o2;

        // Null here means the request failed and MessageErrorHandler put null in place of the
        // error.
        if (response != null) {
            // Both transactions run synchronously on the service's Realm, before the pending list
            // is touched.
            service.realm.executeTransaction(SaveMessageTransaction.create(messageId, response, roomId));
        } else {
            service.realm.executeTransaction(MarkMessageFailedTransaction.create(messageId));
        }

        // Removes only the first pending message with this id, then breaks so the for-each does
        // not continue over the changed list.
        for (Message t : service.pendingMessages) {
            if (t.getId().equals(messageId)) {
                service.pendingMessages.remove(t);
                break;
            }
        }

        // The service stops once the last pending send has been answered, whether it succeeded or
        // failed.
        if (service.pendingMessages.isEmpty()) {
            service.stopSelf();
        }

        return null;
    }
}
