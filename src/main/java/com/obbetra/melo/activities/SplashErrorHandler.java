/*
 * Error fallback for the splash start-up chain that returns a replacement Observable. Network
 * failures fall back to the user stored in Realm; every other error sends the user to the intro
 * screen.
 */
package com.obbetra.melo.activities;

import rx.functions.Func1;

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
    Throwable throwable = (Throwable) observable;
    boolean networkFailure;
    // Retrofit errors are not logged here; only the network subtype counts as a network failure,
    // and other Retrofit errors go to intro.
    if (throwable instanceof com.obbetra.melo.networks.exception.RetrofitException) {
      networkFailure = throwable instanceof com.obbetra.melo.networks.exception.RetrofitNetworkException;
    } else {
      com.obbetra.melo.utils.Logger.logException(throwable);
      networkFailure = false;
    }
    if (!networkFailure) {
      activity.goToIntro();
      // The empty Observable completes without items, so nothing downstream runs after goToIntro.
      return rx.Observable.empty();
    }
    return activity.userManager.loadUserFromRealm(activity.realm, com.obbetra.melo.utils.AppPreferences.getUserId());
  }
}
