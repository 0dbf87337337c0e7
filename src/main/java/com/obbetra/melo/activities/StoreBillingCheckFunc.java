/*
 * Maps a billing service to Boolean true when it is non-null and false when it is null. The value
 * is returned typed as Object.
 */
package com.obbetra.melo.activities;

import com.android.vending.billing.IInAppBillingService;

import rx.functions.Func1;

final class StoreBillingCheckFunc implements Func1<IInAppBillingService, Object> {
   private final StoreActivity activity;

   private StoreBillingCheckFunc(StoreActivity activity) {
      this.activity = activity;
   }

   public static Func1<IInAppBillingService, Object> create(StoreActivity activity) {
      return new StoreBillingCheckFunc(activity);
   }

   @Override
   public Object call(IInAppBillingService billingService) {
      return billingService != null;
   }
}
