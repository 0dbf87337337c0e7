/*
 * Shared stateless mapping that returns a Bundle's INAPP_DATA_SIGNATURE string, or null when the
 * key is missing.
 */
package com.obbetra.melo.activities;

import android.os.Bundle;

import rx.functions.Func1;

final class StoreBundleResultFunc implements Func1<Bundle, String> {
   private static final StoreBundleResultFunc instance = new StoreBundleResultFunc();

   private StoreBundleResultFunc() {
   }

   public static Func1<Bundle, String> getInstance() {
      return instance;
   }

   @Override
   public String call(Bundle bundle) {
      return bundle.getString("INAPP_DATA_SIGNATURE");
   }
}
