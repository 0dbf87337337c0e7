/*
 * Realm transaction that inserts or updates the captured user by primary key, then clears every
 * Screen, Score and ScoreRatio object.
 */
package com.obbetra.melo.activities;

import com.obbetra.melo.models.realm.User;

import io.realm.Realm;

final class TipRealmTransaction implements Realm.Transaction {
   private final User user;

   private TipRealmTransaction(User user) {
      this.user = user;
   }

   public static Realm.Transaction create(User user) {
      return new TipRealmTransaction(user);
   }

   @Override
   public void execute(Realm realm) {
      // All four writes share one transaction, so a failure in any of them also rolls back the
      // user save.
      realm.copyToRealmOrUpdate(this.user);
      realm.delete(com.obbetra.melo.models.Screen.class);
      realm.delete(com.obbetra.melo.models.Score.class);
      realm.delete(com.obbetra.melo.models.ScoreRatio.class);
   }
}
