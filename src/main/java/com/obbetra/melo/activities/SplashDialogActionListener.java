/*
 * Dialog button handler that opens the store page for the app and then closes the splash activity.
 */
package com.obbetra.melo.activities;

import android.content.DialogInterface;

final class SplashDialogActionListener implements DialogInterface.OnClickListener {
  private final SplashActivity activity;

  private SplashDialogActionListener(SplashActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener create(SplashActivity activity) {
    return new SplashDialogActionListener(activity);
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    // The store is opened before finish so the activity still exists when the store is launched.
    activity.openPlayStore();
    activity.finish();
  }
}
