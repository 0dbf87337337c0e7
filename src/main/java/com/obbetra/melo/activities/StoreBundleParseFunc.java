/*
 * Shared stateless mapping that returns the DETAILS_LIST string list from a Bundle, or null when
 * the Bundle has no such key.
 */
package com.obbetra.melo.activities;

import android.os.Bundle;

import rx.functions.Func1;

final class StoreBundleParseFunc implements Func1<Bundle, Object> {
   private static final StoreBundleParseFunc instance = new StoreBundleParseFunc();

   private StoreBundleParseFunc() {
   }

   public static Func1<Bundle, Object> getInstance() {
      return instance;
   }

   @Override
   public Object call(Bundle bundle) {
      return bundle.getStringArrayList("DETAILS_LIST");
   }
}
