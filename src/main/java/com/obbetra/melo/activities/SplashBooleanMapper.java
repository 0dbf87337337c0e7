/*
 * Ignores the incoming Boolean and maps every emission to the user id currently saved in
 * AppPreferences.
 */
package com.obbetra.melo.activities;

import rx.functions.Func1;

final class SplashBooleanMapper implements Func1 {
  private final SplashActivity activity;

  private SplashBooleanMapper(SplashActivity activity) {
    this.activity = activity;
  }

  public static Func1 create(SplashActivity activity) {
    return new SplashBooleanMapper(activity);
  }

  @Override
  public Object call(Object boolean_) {
    // The id is read at each call, so a change made between emissions is picked up.
    return com.obbetra.melo.utils.AppPreferences.getUserId();
  }
}
