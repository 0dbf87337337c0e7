/*
 * Realm transaction body that hands a ResponseChatroom and a string value, plus the transaction's
 * realm, to the static ChatroomFragment.saveChatroomResponse.
 */
package com.obbetra.melo.fragments;

import com.obbetra.melo.networks.trash.ResponseChatroom;

import io.realm.Realm;

final class ChatroomResponseTransaction implements Realm.Transaction {
  private final ResponseChatroom response;

  private final String value;

  private ChatroomResponseTransaction(ResponseChatroom response, String value) {
    this.response = response;
    this.value = value;
  }

  public static Realm.Transaction create(ResponseChatroom response, String value) {
    return new ChatroomResponseTransaction(response, value);
  }

  @Override
  public void execute(Realm realm) {
    // Both values are fixed at construction, so running this transaction again repeats the same
    // save with the same inputs.
    ChatroomFragment.saveChatroomResponse(response, value, realm);
  }
}
