/*
 * Observable source that reads the response code in the captured extras. When the code is 0, it
 * hands DETAILS_LIST to the activity's updatePrices, then emits one null and completes.
 */
package com.obbetra.melo.activities;

import android.os.Bundle;

import rx.Observable;

final class StoreBundleSubscribeAction implements Observable.OnSubscribe {
   private final StoreActivity activity;
   private final Bundle extras;

   private StoreBundleSubscribeAction(StoreActivity activity, Bundle extras) {
      this.activity = activity;
      this.extras = extras;
   }

   public static Observable.OnSubscribe create(StoreActivity activity, Bundle extras) {
      return new StoreBundleSubscribeAction(activity, extras);
   }

   /**
    * Casts the subscriber to rx.Subscriber; any other type throws ClassCastException.
    */
   @Override
   public void call(Object subscriber) {
      rx.Subscriber s = (rx.Subscriber) subscriber;
      int responseCode = this.extras.getInt("RESPONSE_CODE");
      // A missing RESPONSE_CODE reads as 0 and takes the success path. Code 5 instead fails with
      // the message "Error response : 5".
      if (responseCode == 0) {
         try {
            this.activity.updatePrices(this.extras.getStringArrayList("DETAILS_LIST"));
            s.onNext(null);
            s.onCompleted();
         } catch (org.json.JSONException e) {
            // A JSONException from updatePrices ends the stream with onError before anything is
            // emitted.
            s.onError(e);
         }
      } else {
         s.onError(new Throwable("Error response : " + String.valueOf(responseCode)));
      }
   }
}
