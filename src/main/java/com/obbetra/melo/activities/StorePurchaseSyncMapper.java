/*
 * Wraps each purchase in a deferred Observable from StorePurchaseSubscriber, so consuming waits
 * for subscription.
 */
package com.obbetra.melo.activities;

import com.obbetra.melo.models.Purchase;

import rx.functions.Func1;

final class StorePurchaseSyncMapper implements Func1 {
  private final StoreActivity activity;

  private StorePurchaseSyncMapper(StoreActivity activity) {
    this.activity = activity;
  }

  public static Func1 create(StoreActivity activity) {
    return new StorePurchaseSyncMapper(activity);
  }

  @Override
  public Object call(Object purchase) {
    // Nothing is consumed here; the billing call happens only when the returned Observable is
    // subscribed.
    return rx.Observable.create(StorePurchaseSubscriber.create(activity, (Purchase) purchase));
  }
}
