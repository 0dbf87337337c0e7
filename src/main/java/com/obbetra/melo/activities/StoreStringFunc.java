package com.obbetra.melo.activities;

import rx.functions.Func1;

/**
 * Captures the StoreActivity at creation; each sku goes with it to parseSku, and the result is
 * returned untyped.
 */
final class StoreStringFunc implements Func1<String, Object> {
   private final StoreActivity activity;

   private StoreStringFunc(StoreActivity activity) {
      this.activity = activity;
   }

   public static Func1<String, Object> create(StoreActivity activity) {
      return new StoreStringFunc(activity);
   }

   @Override
   public Object call(String sku) {
      try {
         return this.activity.billingService.getBuyIntent(3, this.activity.getPackageName(), sku, "subscription_1002".equals(sku) ? "subs" : "inapp", this.activity.getString(com.obbetra.melo.R.string.google_play_payload));
      } catch (android.os.RemoteException e) {
         throw rx.exceptions.Exceptions.propagate(e);
      }
   }
}
