/*
 * Recovers from a splash loading error. Network failures fall back to the user stored in Realm
 * under the saved user id; every other error sends the user to the intro and returns an empty
 * Observable.
 */
package com.obbetra.melo.activities;

import rx.functions.Func1;

final class SplashThrowableFunc implements Func1<Throwable, Object> {
   private final SplashActivity activity;

   private SplashThrowableFunc(SplashActivity activity) {
      this.activity = activity;
   }

   public static Func1<Throwable, Object> create(SplashActivity activity) {
      return new SplashThrowableFunc(activity);
   }

   @Override
   public Object call(Throwable error) {
      boolean networkFailure;
      // A RetrofitException counts as a network failure only if it is also a
      // RetrofitNetworkException. Other Retrofit errors reach the intro without being logged,
      // while non-Retrofit errors are logged first.
      if (error instanceof com.obbetra.melo.networks.exception.RetrofitException) {
         networkFailure = error instanceof com.obbetra.melo.networks.exception.RetrofitNetworkException;
      } else {
         com.obbetra.melo.utils.Logger.logException(error);
         networkFailure = false;
      }
      if (!networkFailure) {
         this.activity.goToIntro();
         return rx.Observable.empty();
      }
      return this.activity.userManager.loadUserFromRealm(this.activity.realm, com.obbetra.melo.utils.AppPreferences.getUserId());
   }
}
