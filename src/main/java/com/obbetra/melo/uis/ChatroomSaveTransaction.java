/*
 * Realm transaction that writes one Chatroom, either inserting it or overwriting the stored object
 * with the same primary key.
 */
package com.obbetra.melo.uis;

import com.obbetra.melo.models.Chatroom;

import io.realm.Realm;

final class ChatroomSaveTransaction implements Realm.Transaction {
    public static Realm.Transaction create(Chatroom chatroom) {
        return new ChatroomSaveTransaction(chatroom);
    }

    private final Chatroom chatroom;

    private ChatroomSaveTransaction(Chatroom chatroom) {
        this.chatroom = chatroom;
    }

    @Override
    public void execute(Realm realm) {
        // Runs inside the transaction that executeTransaction opens, so it commits or rolls back
        // together with it.
        realm.copyToRealmOrUpdate(chatroom);
    }
}
