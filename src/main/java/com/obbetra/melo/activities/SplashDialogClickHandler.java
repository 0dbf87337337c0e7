/*
 * Dialog button handler that only finishes the splash activity, whichever button or index triggers
 * it.
 */
package com.obbetra.melo.activities;

import android.content.DialogInterface;

final class SplashDialogClickHandler implements DialogInterface.OnClickListener {
  private final SplashActivity activity;

  private SplashDialogClickHandler(SplashActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener create(SplashActivity activity) {
    return new SplashDialogClickHandler(activity);
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    // The dialog instance and button index are ignored.
    activity.finish();
  }
}
