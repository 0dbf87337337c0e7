/*
 * Passes each incoming Boolean to the activity's dataSubject, so values from another stream reach
 * that subject's subscribers.
 */
package com.obbetra.melo.activities;

import rx.functions.Action1;

final class SplashBooleanConsumer implements Action1 {
  private final SplashActivity activity;

  private SplashBooleanConsumer(SplashActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(SplashActivity activity) {
    return new SplashBooleanConsumer(activity);
  }

  @Override
  public void call(Object boolean_) {
    // The cast fails for a value that is not a Boolean.
    activity.dataSubject.onNext((Boolean) boolean_);
  }
}
