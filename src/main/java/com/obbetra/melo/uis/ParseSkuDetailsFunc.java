package com.obbetra.melo.uis;

import android.os.Bundle;

import rx.Observable;

/**
 * Builds a new Observable from BundleSubscribeBinder for each details Bundle. A value that is not a
 * Bundle throws ClassCastException.
 */
final class ParseSkuDetailsFunc implements rx.functions.Func1 {

  private final PurchaseServiceConnection connection;

  private ParseSkuDetailsFunc(PurchaseServiceConnection connection) {
    this.connection = connection;
  }

  public static rx.functions.Func1 create(PurchaseServiceConnection connection) {
    return new ParseSkuDetailsFunc(connection);
  }

  @Override
  public Object call(Object object) {
    Bundle bundle = (Bundle)object;
    return Observable.create(BundleSubscribeBinder.create(connection, bundle));
  }
}
