package com.obbetra.melo.uis;

import android.os.Bundle;

import rx.Observable;
import rx.Subscriber;

/* package */ final class BundleSubscribeBinder implements Observable.OnSubscribe {
  private final BillingView.BillingServiceHandler owner;
  private final Bundle bundle;

  private BundleSubscribeBinder(BillingView.BillingServiceHandler owner, Bundle bundle) {
    this.owner = owner;
    this.bundle = bundle;
  }

  public static Observable.OnSubscribe create(BillingView.BillingServiceHandler owner, Bundle bundle) {
    return new BundleSubscribeBinder(owner, bundle);
  }

  /**
   * Each subscriber runs checkExistingPurchase against the same Bundle captured at creation, held
   * by reference.
   */
  @Override public void call(Object subscriber) {
    BillingView.BillingServiceHandler.checkExistingPurchase(owner, bundle, (Subscriber) subscriber);
  }
}
