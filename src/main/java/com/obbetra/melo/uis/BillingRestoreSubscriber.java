/*
 * Adapts an OnSubscribe to the billing service. Each subscription passes the captured connection,
 * the bound service and the new subscriber to PurchaseServiceConnection.querySkuDetails, which
 * queries and signals that subscriber.
 */
package com.obbetra.melo.uis;

import com.android.vending.billing.IInAppBillingService;

import rx.Observable;
import rx.Subscriber;

/* package */ final class BillingRestoreSubscriber implements Observable.OnSubscribe {
  private final PurchaseServiceConnection owner;
  private final IInAppBillingService service;

  private BillingRestoreSubscriber(PurchaseServiceConnection owner, IInAppBillingService service) {
    this.owner = owner;
    this.service = service;
  }

  public static Observable.OnSubscribe create(PurchaseServiceConnection owner, IInAppBillingService service) {
    return new BillingRestoreSubscriber(owner, service);
  }

  /**
   * Runs once per subscription, so subscribing twice calls querySkuDetails twice; the raw Object
   * must be a Subscriber or the cast throws.
   */
  @Override public void call(Object subscriber) {
    PurchaseServiceConnection.querySkuDetails(owner, service, (Subscriber) subscriber);
  }
}
