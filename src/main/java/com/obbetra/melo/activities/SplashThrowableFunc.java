package com.obbetra.melo.activities;

import rx.functions.Func1;

/**
 * Turns each Throwable into a return value through handleError, using the activity fixed at
 * creation.
 */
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
      return SplashActivity.handleError(this.activity, error);
   }
}
