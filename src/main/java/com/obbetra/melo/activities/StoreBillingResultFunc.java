package com.obbetra.melo.activities;

import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import rx.functions.Func1;

/**
 * Unlike the shared StoreBillingFunc, this keeps the activity and calls checkBillingResult with
 * it; each create call makes a new instance.
 */
final class StoreBillingResultFunc implements Func1<IInAppBillingService, Bundle> {
   private final StoreActivity$1 activity;

   private StoreBillingResultFunc(StoreActivity$1 activity) {
      this.activity = activity;
   }

   public static Func1<IInAppBillingService, Bundle> create(StoreActivity$1 activity) {
      return new StoreBillingResultFunc(activity);
   }

   @Override
   public Bundle call(IInAppBillingService billingService) {
      return StoreActivity$1.checkBillingResult(this.activity, billingService);
   }
}
