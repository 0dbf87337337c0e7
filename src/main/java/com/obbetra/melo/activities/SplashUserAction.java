package com.obbetra.melo.activities;

import com.obbetra.melo.models.realm.User;

import rx.functions.Action1;

/**
 * Holds the SplashActivity from creation; every User emitted, null included, is passed to
 * onUserLoaded.
 */
final class SplashUserAction implements Action1<User> {
   private final SplashActivity activity;

   private SplashUserAction(SplashActivity activity) {
      this.activity = activity;
   }

   public static Action1<User> create(SplashActivity activity) {
      return new SplashUserAction(activity);
   }

   @Override
   public void call(User user) {
      SplashActivity.onUserLoaded(this.activity, user);
   }
}
