/*
 * Observable source that emits the subs SKU details Bundle for the SKUs of buildSkuBundle from the
 * captured billing service, then completes. StoreBillingSubscribeAction does the same for inapp.
 */
package com.obbetra.melo.activities;

import com.android.vending.billing.IInAppBillingService;

import rx.Observable;

final class StorePurchaseSubscribeAction implements Observable.OnSubscribe {
   private final StoreActivity activity;
   private final IInAppBillingService billingService;

   private StorePurchaseSubscribeAction(StoreActivity activity, IInAppBillingService billingService) {
      this.activity = activity;
      this.billingService = billingService;
   }

   public static Observable.OnSubscribe create(StoreActivity activity, IInAppBillingService billingService) {
      return new StorePurchaseSubscribeAction(activity, billingService);
   }

   /**
    * The cast to rx.Subscriber throws ClassCastException if the subscriber is of another type.
    */
   @Override
   public void call(Object subscriber) {
      rx.Subscriber s = (rx.Subscriber) subscriber;
      try {
         s.onNext(this.billingService.getSkuDetails(3, this.activity.getPackageName(), "subs", StoreActivity.buildSkuBundle()));
         // A RemoteException replaces both the item and the completion with onError. Unchecked
         // exceptions are not caught here.
         s.onCompleted();
      } catch (android.os.RemoteException e) {
         s.onError(e);
      }
   }
}
