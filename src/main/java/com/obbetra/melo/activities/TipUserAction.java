package com.obbetra.melo.activities;

import com.obbetra.melo.models.realm.User;

import rx.functions.Action1;

/**
 * Holds the TipActivity from creation; every emitted User, null included, is passed to setUser
 * unchecked.
 */
final class TipUserAction implements Action1<User> {
   private final TipActivity activity;

   private TipUserAction(TipActivity activity) {
      this.activity = activity;
   }

   public static Action1<User> create(TipActivity activity) {
      return new TipUserAction(activity);
   }

   @Override
   public void call(User user) {
      TipActivity.setUser(this.activity, user);
   }
}
