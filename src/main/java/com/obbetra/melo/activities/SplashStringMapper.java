/*
 * Ignores the incoming string and maps each emission to the user repository's fetchUser result,
 * read through the activity's injected userManager.
 */
package com.obbetra.melo.activities;

import rx.functions.Func1;

final class SplashStringMapper implements Func1 {
  private final SplashActivity activity;

  private SplashStringMapper(SplashActivity activity) {
    this.activity = activity;
  }

  public static Func1 create(SplashActivity activity) {
    return new SplashStringMapper(activity);
  }

  @Override
  public Object call(Object string) {
    // Works only after injection has set userManager on the activity.
    return activity.userManager.fetchUser();
  }
}
