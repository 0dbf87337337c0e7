package com.obbetra.melo.activities;

import android.os.Bundle;

import rx.functions.Func1;

/**
 * Captures the StoreActivity$1 at creation and passes it with each Bundle to parseBundle; every
 * create call makes a new instance.
 */
final class StoreBundleFunc implements Func1<Bundle, String> {
   private final StoreActivity$1 activity;

   private StoreBundleFunc(StoreActivity$1 activity) {
      this.activity = activity;
   }

   public static Func1<Bundle, String> create(StoreActivity$1 activity) {
      return new StoreBundleFunc(activity);
   }

   @Override
   public String call(Bundle bundle) {
      return StoreActivity$1.parseBundle(this.activity, bundle);
   }
}
