/*
 * Turns each incoming response action into a deferred Observable whose work, done by
 * SplashSubscriber, starts only on subscription.
 */
package com.obbetra.melo.activities;

import com.obbetra.melo.networks.trash.ResponseAction;

import rx.functions.Func1;

final class SplashActionMapper implements Func1 {
  private final SplashActivity activity;

  private SplashActionMapper(SplashActivity activity) {
    this.activity = activity;
  }

  public static Func1 create(SplashActivity activity) {
    return new SplashActionMapper(activity);
  }

  @Override
  public Object call(Object action) {
    // Nothing is stored or shown here; SplashSubscriber runs when the returned Observable is
    // subscribed.
    return rx.Observable.create(SplashSubscriber.create(activity, (ResponseAction) action));
  }
}
