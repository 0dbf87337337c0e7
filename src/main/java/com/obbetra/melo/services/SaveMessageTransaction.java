/*
 * Replaces a locally held message with the server's copy after a successful send. The local
 * message found by the client id is deleted, the response's message is inserted or updated, and
 * the room's chatroom gets it as its last message. MessageResultHandler runs this synchronously
 * for a non-null response.
 */
package com.obbetra.melo.services;

import com.obbetra.melo.models.Chatroom;
import com.obbetra.melo.models.Message;
import com.obbetra.melo.networks.trash.ResponseMessage;

import io.realm.Realm;

final class SaveMessageTransaction implements Realm.Transaction {

    private final String messageId;
    private final ResponseMessage response;
    private final String roomId;

    private SaveMessageTransaction(String messageId, ResponseMessage response, String roomId) {
        this.messageId = messageId;
        this.response = response;
        this.roomId = roomId;
    }

    public static Realm.Transaction create(String messageId, ResponseMessage response, String roomId) {
        return new SaveMessageTransaction(messageId, response, roomId);
    }

    @Override
    public void execute(Realm realm) {
        // Deleting first keeps the local message under the client id from remaining next to the
        // server's copy.
        Message temp = realm.where(Message.class).equalTo("uid", messageId).findFirst();
        if (temp != null) {
            temp.deleteFromRealm();
        }

        // copyToRealmOrUpdate inserts the server message or overwrites the stored one with the
        // same primary key, and returns the Realm copy used below.
        Message lastMessage = realm.copyToRealmOrUpdate(response.getMessage());
        Chatroom chatroom = realm.where(Chatroom.class).equalTo("uid", roomId).findFirst();
        // If no chatroom with this uid is stored, the message is saved without updating any room.
        if (chatroom != null) {
            chatroom.setLastMessage(lastMessage);
            // watchedAt is set to the new message's creation time, so the room counts as seen up
            // to the message just sent.
            chatroom.setWatchedAt(lastMessage.getCreatedAt());
        }
    }
}
