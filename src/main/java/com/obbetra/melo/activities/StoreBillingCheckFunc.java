package com.obbetra.melo.activities;

import com.android.vending.billing.IInAppBillingService;

import rx.functions.Func1;

/**
 * Keeps the activity from creation; checkBilling's result is returned as Object, so code
 * downstream must cast it.
 */
final class StoreBillingCheckFunc implements Func1<IInAppBillingService, Object> {
   private final StoreActivity$1 activity;

   private StoreBillingCheckFunc(StoreActivity$1 activity) {
      this.activity = activity;
   }

   public static Func1<IInAppBillingService, Object> create(StoreActivity$1 activity) {
      return new StoreBillingCheckFunc(activity);
   }

   @Override
   public Object call(IInAppBillingService billingService) {
      return StoreActivity$1.checkBilling(this.activity, billingService);
   }
}
