/*
 * Maps a chatroom creation response to the chatroom's id, after logging success_open_talk and
 * storing the result through MatchChatroomTransaction.
 */
package com.obbetra.melo.activities;

import com.obbetra.melo.networks.trash.ResponseChatroom;

import rx.functions.Func1;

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
      com.obbetra.melo.utils.AnalyticsTracker.getInstance().logEvent("popup", "success_open_talk");
      // executeTransaction runs synchronously. The chatroom is saved and the match user removed
      // before the id is returned, and a Realm failure becomes the stream's error instead.
      this.activity.realm.executeTransaction(MatchChatroomTransaction.create(this.activity, chatroom));
      return chatroom.getChatroom().getId();
   }
}
