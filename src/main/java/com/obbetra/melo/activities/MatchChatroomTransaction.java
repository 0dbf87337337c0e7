package com.obbetra.melo.activities;

import com.obbetra.melo.networks.trash.ResponseChatroom;

import io.realm.ae;

/**
 * Activity and chatroom are fixed at creation; execute passes both with the caller's realm to
 * saveChatroom, so one instance saves one chatroom.
 */
final class MatchChatroomTransaction implements ae.a_2 {
   private final MatchActivity activity;
   private final ResponseChatroom chatroom;

   private MatchChatroomTransaction(MatchActivity activity, ResponseChatroom chatroom) {
      this.activity = activity;
      this.chatroom = chatroom;
   }

   public static ae.a_2 create(MatchActivity activity, ResponseChatroom chatroom) {
      return new MatchChatroomTransaction(activity, chatroom);
   }

   @Override
   public void execute(ae realm) {
      MatchActivity.saveChatroom(this.activity, this.chatroom, realm);
   }
}
