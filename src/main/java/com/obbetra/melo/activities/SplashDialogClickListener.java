/*
 * Dialog button handler that pushes true into the activity's startSubject, restarting whatever
 * start-up stream listens to it.
 */
package com.obbetra.melo.activities;

import android.content.DialogInterface;

final class SplashDialogClickListener implements DialogInterface.OnClickListener {
  private final SplashActivity activity;

  private SplashDialogClickListener(SplashActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener create(SplashActivity activity) {
    return new SplashDialogClickListener(activity);
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    // Emits on each click, so clicking twice delivers two values.
    activity.startSubject.onNext(true);
  }
}
