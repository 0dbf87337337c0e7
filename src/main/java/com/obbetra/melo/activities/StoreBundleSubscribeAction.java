package com.obbetra.melo.activities;

import android.os.Bundle;

import rx.d_2;

/**
 * The extras reference is stored, not copied, so changes made to that Bundle later are seen when
 * call runs.
 */
final class StoreBundleSubscribeAction implements d_2.a_2 {
   private final StoreActivity$1 activity;
   private final Bundle extras;

   private StoreBundleSubscribeAction(StoreActivity$1 activity, Bundle extras) {
      this.activity = activity;
      this.extras = extras;
   }

   public static d_2.a_2 create(StoreActivity$1 activity, Bundle extras) {
      return new StoreBundleSubscribeAction(activity, extras);
   }

   /**
    * Casts the subscriber to rx.j; any other type throws ClassCastException.
    */
   @Override
   public void call(Object subscriber) {
      StoreActivity$1.subscribeBundle(this.activity, this.extras, (rx.j) subscriber);
   }
}
