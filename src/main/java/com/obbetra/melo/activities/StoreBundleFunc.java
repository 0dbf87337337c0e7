package com.obbetra.melo.activities;

import android.os.Bundle;

import rx.functions.Func1;

/**
 * Captures the StoreActivity at creation and passes it with each Bundle to parseBundle; every
 * create call makes a new instance.
 */
final class StoreBundleFunc implements Func1<Bundle, String> {
   private final StoreActivity activity;

   private StoreBundleFunc(StoreActivity activity) {
      this.activity = activity;
   }

   public static Func1<Bundle, String> create(StoreActivity activity) {
      return new StoreBundleFunc(activity);
   }

   @Override
   public String call(Bundle bundle) {
      return String.valueOf(bundle.getInt("RESPONSE_CODE"));
   }
}
