package com.obbetra.melo.activities;

import rx.functions.Func1;

/**
 * Captures the StoreActivity$1 at creation; each sku goes with it to parseSku, and the result is
 * returned untyped.
 */
final class StoreStringFunc implements Func1<String, Object> {
   private final StoreActivity$1 activity;

   private StoreStringFunc(StoreActivity$1 activity) {
      this.activity = activity;
   }

   public static Func1<String, Object> create(StoreActivity$1 activity) {
      return new StoreStringFunc(activity);
   }

   @Override
   public Object call(String sku) {
      return StoreActivity$1.parseSku(this.activity, sku);
   }
}
