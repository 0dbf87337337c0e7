package com.obbetra.melo.uis;

import com.android.vending.billing.IInAppBillingService;

import rx.Observable;
import rx.Subscriber;

/* package */ final class BillingPurchaseSubscriber implements Observable.OnSubscribe {
  private final BillingView.BillingServiceHandler owner;
  private final IInAppBillingService service;

  private BillingPurchaseSubscriber(BillingView.BillingServiceHandler owner, IInAppBillingService service) {
    this.owner = owner;
    this.service = service;
  }

  public static Observable.OnSubscribe create(BillingView.BillingServiceHandler owner, IInAppBillingService service) {
    return new BillingPurchaseSubscriber(owner, service);
  }

  /**
   * Owner and service are fixed at creation; every subscriber triggers its own launchPurchase call
   * with them, so subscribing twice launches twice.
   */
  @Override public void call(Object subscriber) {
    BillingView.BillingServiceHandler.launchPurchase(owner, service, (Subscriber) subscriber);
  }
}
