package com.obbetra.melo.activities;

import com.android.vending.billing.IInAppBillingService;

import rx.d_2;

/**
 * Binds one billing service to the activity at creation; that same service is used every time call
 * runs.
 */
final class StoreBillingSubscribeAction implements d_2.a_2 {
   private final StoreActivity$1 activity;
   private final IInAppBillingService billingService;

   private StoreBillingSubscribeAction(StoreActivity$1 activity, IInAppBillingService billingService) {
      this.activity = activity;
      this.billingService = billingService;
   }

   public static d_2.a_2 create(StoreActivity$1 activity, IInAppBillingService billingService) {
      return new StoreBillingSubscribeAction(activity, billingService);
   }

   /**
    * The subscriber is cast to rx.j, which throws ClassCastException for any other type.
    */
   @Override
   public void call(Object subscriber) {
      StoreActivity$1.subscribeBilling(this.activity, this.billingService, (rx.j) subscriber);
   }
}
