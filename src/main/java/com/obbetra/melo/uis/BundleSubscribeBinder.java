/*
 * On each subscription, passes the captured connection, the captured Bundle and the subscriber to
 * PurchaseServiceConnection.parseSkuDetails. Every subscriber gets the same Bundle, so it is
 * parsed again for each one.
 */
package com.obbetra.melo.uis;

import android.os.Bundle;

import rx.Observable;
import rx.Subscriber;

/* package */ final class BundleSubscribeBinder implements Observable.OnSubscribe {
  private final PurchaseServiceConnection owner;
  private final Bundle bundle;

  private BundleSubscribeBinder(PurchaseServiceConnection owner, Bundle bundle) {
    this.owner = owner;
    this.bundle = bundle;
  }

  public static Observable.OnSubscribe create(PurchaseServiceConnection owner, Bundle bundle) {
    return new BundleSubscribeBinder(owner, bundle);
  }

  @Override public void call(Object subscriber) {
    PurchaseServiceConnection.parseSkuDetails(owner, bundle, (Subscriber) subscriber);
  }
}
