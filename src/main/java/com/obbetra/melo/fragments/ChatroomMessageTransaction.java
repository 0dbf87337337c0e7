/*
 * Realm transaction body that carries one ResponseMessage and one Chatroom. execute passes both,
 * with the transaction's realm, to the static ChatroomFragment.saveMessage.
 */
package com.obbetra.melo.fragments;

import com.obbetra.melo.models.Chatroom;
import com.obbetra.melo.networks.trash.ResponseMessage;

import io.realm.Realm;

final class ChatroomMessageTransaction implements Realm.Transaction {
  /**
   * No fragment is captured; saveMessage receives only these two values and the realm.
   */
  private final ResponseMessage message;

  private final Chatroom chatroom;

  private ChatroomMessageTransaction(ResponseMessage message, Chatroom chatroom) {
    this.message = message;
    this.chatroom = chatroom;
  }

  public static Realm.Transaction create(ResponseMessage message, Chatroom chatroom) {
    return new ChatroomMessageTransaction(message, chatroom);
  }

  @Override
  public void execute(Realm realm) {
    ChatroomFragment.saveMessage(message, chatroom, realm);
  }
}
