/*
 * Observable source that, on each subscription, asks the captured billing service for inapp SKU
 * details and emits that one Bundle before completing.
 */
package com.obbetra.melo.activities;

import com.android.vending.billing.IInAppBillingService;

import rx.Observable;

final class StoreBillingSubscribeAction implements Observable.OnSubscribe {
   private final StoreActivity activity;
   private final IInAppBillingService billingService;

   private StoreBillingSubscribeAction(StoreActivity activity, IInAppBillingService billingService) {
      this.activity = activity;
      this.billingService = billingService;
   }

   public static Observable.OnSubscribe create(StoreActivity activity, IInAppBillingService billingService) {
      return new StoreBillingSubscribeAction(activity, billingService);
   }

   /**
    * The subscriber is cast to rx.Subscriber, which throws ClassCastException for any other type.
    */
   @Override
   public void call(Object subscriber) {
      rx.Subscriber s = (rx.Subscriber) subscriber;
      try {
         // A null billing service, or any other unchecked exception, is not caught here and
         // escapes from call.
         s.onNext(this.billingService.getSkuDetails(3, this.activity.getPackageName(), "inapp", StoreActivity.buildSkuBundle()));
         // onCompleted follows only a successful onNext. A RemoteException skips both and ends the
         // stream with onError.
         s.onCompleted();
      } catch (android.os.RemoteException e) {
         s.onError(e);
      }
   }
}
