/*
 * Maps a user response to its User after saving it through TipRealmTransaction on the default
 * Realm instance.
 */
package com.obbetra.melo.activities;

import com.obbetra.melo.networks.trash.ResponseUser;

import rx.functions.Func1;

final class TipUserResponseFunc implements Func1<ResponseUser, Object> {
   private final TipActivity activity;

   private TipUserResponseFunc(TipActivity activity) {
      this.activity = activity;
   }

   public static Func1<ResponseUser, Object> create(TipActivity activity) {
      return new TipUserResponseFunc(activity);
   }

   @Override
   public Object call(ResponseUser response) {
      com.obbetra.melo.models.realm.User user = response.getUser();
      io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
      // The finally block closes this Realm instance even if the transaction throws. The error
      // then continues down the chain and the user is not returned.
      try {
         realm.executeTransaction(TipRealmTransaction.create(user));
      } finally {
         realm.close();
      }
      return user;
   }
}
