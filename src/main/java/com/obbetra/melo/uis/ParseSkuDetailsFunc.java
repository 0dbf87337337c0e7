package com.obbetra.melo.uis;

import android.os.Bundle;

import rx.d_2;

/**
 * Builds a new d_2 from BundleSubscribeBinder for each details Bundle. A value that is not a
 * Bundle throws ClassCastException.
 */
final class ParseSkuDetailsFunc implements rx.b.f {

  private final PurchaseServiceConnection connection;

  private ParseSkuDetailsFunc(PurchaseServiceConnection connection) {
    this.connection = connection;
  }

  public static rx.b.f create(PurchaseServiceConnection connection) {
    return new ParseSkuDetailsFunc(connection);
  }

  @Override
  public Object call(Object object) {
    Bundle bundle = (Bundle)object;
    return d_2.a(BundleSubscribeBinder.create(connection, bundle));
  }
}
