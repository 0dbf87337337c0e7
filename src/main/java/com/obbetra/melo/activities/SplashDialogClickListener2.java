/*
 * Dialog button handler that finishes the SplashActivity captured at creation for any button. It
 * does not read the index or dismiss the dialog itself.
 */
package com.obbetra.melo.activities;

import android.content.DialogInterface;

final class SplashDialogClickListener2 implements DialogInterface.OnClickListener {
   private final SplashActivity activity;

   private SplashDialogClickListener2(SplashActivity activity) {
      this.activity = activity;
   }

   public static DialogInterface.OnClickListener create(SplashActivity activity) {
      return new SplashDialogClickListener2(activity);
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      this.activity.finish();
   }
}
