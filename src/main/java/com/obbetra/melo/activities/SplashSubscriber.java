package com.obbetra.melo.activities;

import com.obbetra.melo.networks.trash.ResponseAction;

import rx.Observable;
import rx.Subscriber;

/**
 * OnSubscribe that passes every new subscriber to SplashActivity.subscribeAction, together with
 * the activity and action fixed at creation.
 */
final class SplashSubscriber implements Observable.OnSubscribe {
  private final SplashActivity activity;
  private final ResponseAction action;

  private SplashSubscriber(SplashActivity activity, ResponseAction action) {
    this.activity = activity;
    this.action = action;
  }

  public static Observable.OnSubscribe create(SplashActivity activity,
      ResponseAction action) {
    return new SplashSubscriber(activity, action);
  }

  @Override
  public void call(Object subscriber) {
    // The raw parameter is cast, so anything other than a Subscriber throws ClassCastException.
    SplashActivity.subscribeAction(activity, action, (Subscriber) subscriber);
  }
}
