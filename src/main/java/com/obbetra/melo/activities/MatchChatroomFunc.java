package com.obbetra.melo.activities;

import com.obbetra.melo.networks.trash.ResponseChatroom;

import rx.functions.Func1;

/**
 * Holds the MatchActivity from creation; each ResponseChatroom goes with it to handleChatroom, and
 * the result is returned as Object.
 */
final class MatchChatroomFunc implements Func1<ResponseChatroom, Object> {
   private final MatchActivity activity;

   private MatchChatroomFunc(MatchActivity activity) {
      this.activity = activity;
   }

   public static Func1<ResponseChatroom, Object> create(MatchActivity activity) {
      return new MatchChatroomFunc(activity);
   }

   @Override
   public Object call(ResponseChatroom chatroom) {
      return MatchActivity.handleChatroom(this.activity, chatroom);
   }
}
