/*
 * Adapts a purchase request to an RxJava OnSubscribe. Each subscription passes the captured
 * connection, the bound billing service and the new subscriber to
 * PurchaseServiceConnection.buySuperPass, which does the work and signals that subscriber.
 */
package com.obbetra.melo.uis;

import com.android.vending.billing.IInAppBillingService;

import rx.Observable;
import rx.Subscriber;

/* package */ final class BillingPurchaseSubscriber implements Observable.OnSubscribe {
  private final PurchaseServiceConnection owner;
  private final IInAppBillingService service;

  private BillingPurchaseSubscriber(PurchaseServiceConnection owner, IInAppBillingService service) {
    this.owner = owner;
    this.service = service;
  }

  public static Observable.OnSubscribe create(PurchaseServiceConnection owner, IInAppBillingService service) {
    return new BillingPurchaseSubscriber(owner, service);
  }

  /**
   * Runs once per subscription, so subscribing twice calls buySuperPass twice; the raw Object must
   * be a Subscriber or the cast throws.
   */
  @Override public void call(Object subscriber) {
    PurchaseServiceConnection.buySuperPass(owner, service, (Subscriber) subscriber);
  }
}
