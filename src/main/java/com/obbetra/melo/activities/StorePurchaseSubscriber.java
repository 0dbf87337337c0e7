/*
 * Consumes one purchase through the billing service when subscribed, then emits it. The
 * subscription product is never consumed and is emitted at once. Gems are consumed synchronously
 * on the subscribing thread; they are emitted only if the response code is 0, and otherwise end in
 * an error.
 */
package com.obbetra.melo.activities;

import com.obbetra.melo.models.Purchase;

import rx.Observable;
import rx.Subscriber;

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
    Subscriber s = (Subscriber) subscriber;
    // Subscriptions pass on as they are; gems are consumed before the receipt is sent.
    if (purchase.getProductId().equals("subscription_1002")) {
      s.onNext(purchase);
      s.onCompleted();
      return;
    }
    try {
      // The first argument is the In-app Billing API version; the purchase token names the item to
      // consume.
      int responseCode = activity.billingService.consumePurchase(3, activity.getPackageName(), purchase.getPurchaseToken());
      // Logged for every consume attempt, success included, recording the response code and order
      // id.
      com.obbetra.melo.utils.Logger.logException(new com.obbetra.melo.networks.exception.ConsumeException(String.format("RESPONSE : %d   PURCHASE_ID : %s", responseCode, purchase.getOrderId())));
      // Code 0 is the billing OK result; any other code becomes an error with that code in its
      // message.
      if (responseCode == 0) {
        s.onNext(purchase);
        s.onCompleted();
      } else {
        s.onError(new Throwable("Consume Item error : " + String.valueOf(responseCode)));
      }
    } catch (android.os.RemoteException e) {
      // A failed service call ends the stream in an error instead of throwing to the caller.
      s.onError(e);
    }
  }
}
