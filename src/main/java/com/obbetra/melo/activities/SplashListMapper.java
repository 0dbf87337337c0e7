/*
 * Turns each incoming list into a deferred Observable driven by SplashLoadAction, bound to the
 * splash activity.
 */
package com.obbetra.melo.activities;

import java.util.List;

import rx.functions.Func1;

final class SplashListMapper implements Func1 {
  private final SplashActivity activity;

  private SplashListMapper(SplashActivity activity) {
    this.activity = activity;
  }

  public static Func1 create(SplashActivity activity) {
    return new SplashListMapper(activity);
  }

  @Override
  public Object call(Object list) {
    // The cast requires a List; the load runs only when the returned Observable is subscribed.
    return rx.Observable.create(SplashLoadAction.create(activity, (List) list));
  }
}
