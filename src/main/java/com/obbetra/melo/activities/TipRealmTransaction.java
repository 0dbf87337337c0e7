package com.obbetra.melo.activities;

import com.obbetra.melo.models.realm.User;

import io.realm.ae;

/**
 * The User is fixed at creation; execute passes it, with the realm given by the caller, to
 * saveUser.
 */
final class TipRealmTransaction implements ae.a_2 {
   private final User user;

   private TipRealmTransaction(User user) {
      this.user = user;
   }

   public static ae.a_2 create(User user) {
      return new TipRealmTransaction(user);
   }

   @Override
   public void execute(ae realm) {
      TipActivity.saveUser(this.user, realm);
   }
}
