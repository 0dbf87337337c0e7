/*
 * Realm transaction that inserts or updates the response's chatroom by primary key. It then
 * deletes the MatchUser whose uid equals the activity's matchUid, in the same transaction.
 */
package com.obbetra.melo.activities;

import com.obbetra.melo.networks.trash.ResponseChatroom;

import io.realm.Realm;

final class MatchChatroomTransaction implements Realm.Transaction {
   private final MatchActivity activity;
   private final ResponseChatroom chatroom;

   private MatchChatroomTransaction(MatchActivity activity, ResponseChatroom chatroom) {
      this.activity = activity;
      this.chatroom = chatroom;
   }

   public static Realm.Transaction create(MatchActivity activity, ResponseChatroom chatroom) {
      return new MatchChatroomTransaction(activity, chatroom);
   }

   @Override
   public void execute(Realm realm) {
      realm.copyToRealmOrUpdate(this.chatroom.getChatroom());
      com.obbetra.melo.models.MatchUser user = realm.where(com.obbetra.melo.models.MatchUser.class).equalTo("uid", this.activity.matchUid).findFirst();
      // Finding no such user is not an error. If several share the uid, only the first match found
      // is deleted.
      if (user != null) {
         user.deleteFromRealm();
      }
   }
}
