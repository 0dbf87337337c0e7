/*
 * Maps a Bundle to its INAPP_PURCHASE_DATA string, returning null when the Bundle has no such key.
 */
package com.obbetra.melo.activities;

import android.os.Bundle;

import rx.functions.Func1;

final class StoreExtrasFunc implements Func1<Bundle, String> {
   private final StoreActivity activity;

   private StoreExtrasFunc(StoreActivity activity) {
      this.activity = activity;
   }

   public static Func1<Bundle, String> create(StoreActivity activity) {
      return new StoreExtrasFunc(activity);
   }

   @Override
   public String call(Bundle bundle) {
      return bundle.getString("INAPP_PURCHASE_DATA");
   }
}
