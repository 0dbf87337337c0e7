/*
 * OnSubscribe body, which RxJava calls once per subscriber. It casts the incoming Subscriber and
 * passes it, with the captured fragment, to InfoFragment.onSubscription.
 */
package com.obbetra.melo.fragments;

final class InfoSubscriptionAction implements rx.Observable.OnSubscribe {
  private final InfoFragment fragment;

  private InfoSubscriptionAction(InfoFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.Observable.OnSubscribe of(InfoFragment fragment) {
    return new InfoSubscriptionAction(fragment);
  }

  @Override
  public void call(Object subscription) {
    InfoFragment.onSubscription(fragment, (rx.Subscriber) subscription);
  }
}
