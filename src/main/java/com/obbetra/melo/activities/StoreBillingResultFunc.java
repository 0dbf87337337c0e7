/*
 * Maps a billing service to the SKU details Bundle of type subs, using the activity's package
 * name. StoreBillingFunc makes the same request for inapp.
 */
package com.obbetra.melo.activities;

import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import rx.functions.Func1;

final class StoreBillingResultFunc implements Func1<IInAppBillingService, Bundle> {
   private final StoreActivity activity;

   private StoreBillingResultFunc(StoreActivity activity) {
      this.activity = activity;
   }

   public static Func1<IInAppBillingService, Bundle> create(StoreActivity activity) {
      return new StoreBillingResultFunc(activity);
   }

   @Override
   public Bundle call(IInAppBillingService billingService) {
      try {
         return billingService.getSkuDetails(3, this.activity.getPackageName(), "subs", StoreActivity.buildSkuBundle());
      } catch (android.os.RemoteException e) {
         // Exceptions.propagate wraps the checked RemoteException, so the failure reaches the
         // subscriber's onError.
         throw rx.exceptions.Exceptions.propagate(e);
      }
   }
}
