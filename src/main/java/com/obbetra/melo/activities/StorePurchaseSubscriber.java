package com.obbetra.melo.activities;

import com.obbetra.melo.models.Purchase;

import rx.Observable;
import rx.Subscriber;

/**
 * OnSubscribe that passes each new subscriber to StoreActivity.subscribePurchase, with the
 * activity and purchase bound at creation.
 */
final class StorePurchaseSubscriber implements Observable.OnSubscribe {
  private final StoreActivity activity;
  private final Purchase purchase;

  private StorePurchaseSubscriber(StoreActivity activity, Purchase purchase) {
    this.activity = activity;
    this.purchase = purchase;
  }

  public static Observable.OnSubscribe create(StoreActivity activity,
      Purchase purchase) {
    return new StorePurchaseSubscriber(activity, purchase);
  }

  @Override
  public void call(Object subscriber) {
    StoreActivity.subscribePurchase(activity, purchase, (Subscriber) subscriber);
  }
}
