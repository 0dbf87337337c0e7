package com.obbetra.melo.activities;

import android.os.Bundle;

import rx.functions.Action1;

/**
 * Keeps a strong reference to the StoreActivity as long as this action is reachable; each Bundle
 * goes to handleBundle.
 */
final class StoreBundleAction implements Action1<Bundle> {
   private final StoreActivity activity;

   private StoreBundleAction(StoreActivity activity) {
      this.activity = activity;
   }

   public static Action1<Bundle> create(StoreActivity activity) {
      return new StoreBundleAction(activity);
   }

   @Override
   public void call(Bundle bundle) {
      // The buy intent answer: a zero response opens the purchase screen, anything else is an error.
      int responseCode = bundle.getInt("RESPONSE_CODE");
      android.app.PendingIntent buyIntent = responseCode == 0 ? (android.app.PendingIntent) bundle.getParcelable("BUY_INTENT") : null;
      Throwable cause = responseCode != 0 ? new Throwable("Buy Item error : " + String.valueOf(responseCode)) : null;
      if (buyIntent != null) {
         try {
            this.activity.startIntentSenderForResult(buyIntent.getIntentSender(), 1001, new android.content.Intent(), 0, 0, 0);
         } catch (android.content.IntentSender.SendIntentException e) {
            cause = new Throwable("There is no BUY_INTENT");
         }
      } else if (cause == null) {
         cause = new Throwable("There is no BUY_INTENT");
      }
      if (cause != null) {
         com.obbetra.melo.utils.NetworkErrorHandler.handleError(cause);
         com.obbetra.melo.utils.Logger.logException(cause);
      }
   }
}
