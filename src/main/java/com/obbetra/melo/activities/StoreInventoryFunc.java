/*
 * Maps a billing service to a text form of the inapp DETAILS_LIST. The list is fetched with the
 * application's package name and the SKUs from buildSkuBundle.
 */
package com.obbetra.melo.activities;

import com.android.vending.billing.IInAppBillingService;

import rx.functions.Func1;

final class StoreInventoryFunc implements Func1<IInAppBillingService, String> {
   private static final StoreInventoryFunc instance = new StoreInventoryFunc();

   private StoreInventoryFunc() {
   }

   public static Func1<IInAppBillingService, String> getInstance() {
      return instance;
   }

   @Override
   public String call(IInAppBillingService billingService) {
      try {
         // String.valueOf turns a missing list into the text "null" and a list into bracketed
         // entries, such as "[a, b]".
         return String.valueOf(billingService.getSkuDetails(3, com.obbetra.melo.application.LLabApp.getInstance().getPackageName(), "inapp", StoreActivity.buildSkuBundle()).getStringArrayList("DETAILS_LIST"));
      } catch (android.os.RemoteException e) {
         // The checked RemoteException is rethrown unchecked so the chain reports it through
         // onError.
         throw rx.exceptions.Exceptions.propagate(e);
      }
   }
}
