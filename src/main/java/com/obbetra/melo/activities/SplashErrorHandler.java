package com.obbetra.melo.activities;

import rx.functions.Func1;

/**
 * Func1 that casts its input to Throwable and returns what SplashActivity.handleError returns.
 */
final class SplashErrorHandler implements Func1 {
  private final SplashActivity activity;

  private SplashErrorHandler(SplashActivity activity) {
    this.activity = activity;
  }

  public static Func1 create(SplashActivity activity) {
    return new SplashErrorHandler(activity);
  }

  @Override
  public Object call(Object observable) {
    return SplashActivity.handleError(activity, (Throwable) observable);
  }
}
