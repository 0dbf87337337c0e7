package com.obbetra.melo.uis;

import com.android.vending.billing.IInAppBillingService;

import rx.d_2;

/**
 * Builds a new d_2 from BillingRestoreSubscriber for each service that reaches it. A value that is
 * not a service throws ClassCastException.
 */
final class QuerySkuDetailsFunc implements rx.b.f {

  private final PurchaseServiceConnection connection;

  private QuerySkuDetailsFunc(PurchaseServiceConnection connection) {
    this.connection = connection;
  }

  public static rx.b.f create(PurchaseServiceConnection connection) {
    return new QuerySkuDetailsFunc(connection);
  }

  @Override
  public Object call(Object object) {
    IInAppBillingService service = (IInAppBillingService)object;
    return d_2.a(BillingRestoreSubscriber.create(connection, service));
  }
}
