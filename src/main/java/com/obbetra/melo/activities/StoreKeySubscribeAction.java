package com.obbetra.melo.activities;

import rx.d_2;

/**
 * Activity and key are fixed at creation and reused on every call.
 */
final class StoreKeySubscribeAction implements d_2.a_2 {
   private final StoreActivity$1 activity;
   private final String key;

   private StoreKeySubscribeAction(StoreActivity$1 activity, String key) {
      this.activity = activity;
      this.key = key;
   }

   public static d_2.a_2 create(StoreActivity$1 activity, String key) {
      return new StoreKeySubscribeAction(activity, key);
   }

   /**
    * The Object argument is cast to rx.j; any other type throws ClassCastException before
    * subscribeKey runs.
    */
   @Override
   public void call(Object subscriber) {
      StoreActivity$1.subscribeKey(this.activity, this.key, (rx.j) subscriber);
   }
}
