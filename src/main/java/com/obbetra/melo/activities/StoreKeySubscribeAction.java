/*
 * Observable source that asks the activity's billing service for a buy intent for the captured SKU
 * key, then emits the returned Bundle and completes.
 */
package com.obbetra.melo.activities;

import rx.Observable;

final class StoreKeySubscribeAction implements Observable.OnSubscribe {
   private final StoreActivity activity;
   private final String key;

   private StoreKeySubscribeAction(StoreActivity activity, String key) {
      this.activity = activity;
      this.key = key;
   }

   public static Observable.OnSubscribe create(StoreActivity activity, String key) {
      return new StoreKeySubscribeAction(activity, key);
   }

   /**
    * The Object argument is cast to rx.Subscriber; any other type throws ClassCastException before
    * subscribeKey runs.
    */
   @Override
   public void call(Object subscriber) {
      rx.Subscriber s = (rx.Subscriber) subscriber;
      // When billingService is null, the subscriber gets no event at all: no item, no completion
      // and no error.
      if (this.activity.billingService != null) {
         try {
            // The key subscription_1002 is requested as subs and every other key as inapp. The
            // developer payload comes from the google_play_payload string resource.
            s.onNext(this.activity.billingService.getBuyIntent(3, this.activity.getPackageName(), this.key, "subscription_1002".equals(this.key) ? "subs" : "inapp", this.activity.getString(com.obbetra.melo.R.string.google_play_payload)));
            s.onCompleted();
         } catch (android.os.RemoteException e) {
            s.onError(e);
         }
      }
   }
}
