package com.obbetra.melo.activities;

import com.android.vending.billing.IInAppBillingService;

import rx.d_2;

/**
 * Captures the activity and the billing service at creation, so each subscription uses that same
 * service.
 */
final class StorePurchaseSubscribeAction implements d_2.a_2 {
   private final StoreActivity$1 activity;
   private final IInAppBillingService billingService;

   private StorePurchaseSubscribeAction(StoreActivity$1 activity, IInAppBillingService billingService) {
      this.activity = activity;
      this.billingService = billingService;
   }

   public static d_2.a_2 create(StoreActivity$1 activity, IInAppBillingService billingService) {
      return new StorePurchaseSubscribeAction(activity, billingService);
   }

   /**
    * The cast to rx.j throws ClassCastException if the subscriber is of another type.
    */
   @Override
   public void call(Object subscriber) {
      StoreActivity$1.subscribePurchase(this.activity, this.billingService, (rx.j) subscriber);
   }
}
