/*
 * Observable source that checks the response code in the captured extras. On 0, it passes
 * DETAILS_LIST to updatePrices, then emits a single null and completes.
 */
package com.obbetra.melo.activities;

import android.os.Bundle;

import rx.Observable;

final class StoreRestoreSubscribeAction implements Observable.OnSubscribe {
   private final StoreActivity activity;
   private final Bundle extras;

   private StoreRestoreSubscribeAction(StoreActivity activity, Bundle extras) {
      this.activity = activity;
      this.extras = extras;
   }

   public static Observable.OnSubscribe create(StoreActivity activity, Bundle extras) {
      return new StoreRestoreSubscribeAction(activity, extras);
   }

   /**
    * The cast to rx.Subscriber fails with ClassCastException for other subscriber types.
    */
   @Override
   public void call(Object subscriber) {
      rx.Subscriber s = (rx.Subscriber) subscriber;
      int responseCode = this.extras.getInt("RESPONSE_CODE");
      // The response code comes from getInt, so a Bundle without RESPONSE_CODE counts as 0 and
      // succeeds. Code 7 ends with the message "Error response : 7".
      if (responseCode == 0) {
         try {
            this.activity.updatePrices(this.extras.getStringArrayList("DETAILS_LIST"));
            s.onNext(null);
            s.onCompleted();
         } catch (org.json.JSONException e) {
            // A JSONException thrown by updatePrices becomes onError, and no null item has been
            // sent.
            s.onError(e);
         }
      } else {
         s.onError(new Throwable("Error response : " + String.valueOf(responseCode)));
      }
   }
}
