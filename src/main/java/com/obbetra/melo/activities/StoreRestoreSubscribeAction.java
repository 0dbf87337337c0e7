package com.obbetra.melo.activities;

import android.os.Bundle;

import rx.d_2;

/**
 * Same shape as StoreBundleSubscribeAction but routes to subscribeRestore; the extras reference is
 * stored, not copied.
 */
final class StoreRestoreSubscribeAction implements d_2.a_2 {
   private final StoreActivity$1 activity;
   private final Bundle extras;

   private StoreRestoreSubscribeAction(StoreActivity$1 activity, Bundle extras) {
      this.activity = activity;
      this.extras = extras;
   }

   public static d_2.a_2 create(StoreActivity$1 activity, Bundle extras) {
      return new StoreRestoreSubscribeAction(activity, extras);
   }

   /**
    * The cast to rx.j fails with ClassCastException for other subscriber types.
    */
   @Override
   public void call(Object subscriber) {
      StoreActivity$1.subscribeRestore(this.activity, this.extras, (rx.j) subscriber);
   }
}
