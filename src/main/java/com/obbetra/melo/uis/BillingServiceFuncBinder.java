/*
 * Maps a bound billing service to a purchase Observable. RxJava calls it with the emitted service,
 * which is cast to IInAppBillingService and passed with the captured connection to
 * PurchaseServiceConnection.buildPurchaseObservable, whose result is returned.
 */
package com.obbetra.melo.uis;

import com.android.vending.billing.IInAppBillingService;

import rx.functions.Func1;

/* package */ final class BillingServiceFuncBinder implements Func1 {
  private final PurchaseServiceConnection owner;

  private BillingServiceFuncBinder(PurchaseServiceConnection owner) {
    this.owner = owner;
  }

  public static Func1 create(PurchaseServiceConnection owner) {
    return new BillingServiceFuncBinder(owner);
  }

  @Override public Object call(Object object) {
    return PurchaseServiceConnection.buildPurchaseObservable(owner, (IInAppBillingService) object);
  }
}
