package com.obbetra.melo.uis;

import com.android.vending.billing.IInAppBillingService;

import rx.Observable;

/**
 * Builds a new Observable from BillingRestoreSubscriber for each service that reaches it. A value
 * that is not a service throws ClassCastException.
 */
final class QuerySkuDetailsFunc implements rx.functions.Func1 {

  private final PurchaseServiceConnection connection;

  private QuerySkuDetailsFunc(PurchaseServiceConnection connection) {
    this.connection = connection;
  }

  public static rx.functions.Func1 create(PurchaseServiceConnection connection) {
    return new QuerySkuDetailsFunc(connection);
  }

  @Override
  public Object call(Object object) {
    IInAppBillingService service = (IInAppBillingService)object;
    return Observable.create(BillingRestoreSubscriber.create(connection, service));
  }
}
