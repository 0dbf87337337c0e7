/*
 * Decides whether the splash flow may go on. It returns true only when the given text and the
 * stored access token are both non-empty.
 */
package com.obbetra.melo.activities;

import rx.functions.Func1;

final class SplashStringFunc implements Func1<String, Object> {
   private final SplashActivity activity;

   private SplashStringFunc(SplashActivity activity) {
      this.activity = activity;
   }

   public static Func1<String, Object> create(SplashActivity activity) {
      return new SplashStringFunc(activity);
   }

   @Override
   public Object call(String text) {
      if (!android.text.TextUtils.isEmpty(text) && !android.text.TextUtils.isEmpty(com.obbetra.melo.utils.AppPreferences.getAccessToken())) {
         return true;
      }
      // Every other case, including null text or a missing token, sends the user to the intro
      // before returning false.
      this.activity.goToIntro();
      return false;
   }
}
