/*
 * Update button handler for the optional-update dialog: it opens the store page, closes the
 * activity and completes the waiting start-up subscriber without emitting any lists.
 */
package com.obbetra.melo.activities;

import android.content.DialogInterface;

import rx.Subscriber;

final class SplashDialogConfirmListener implements DialogInterface.OnClickListener {
  private final SplashActivity activity;
  private final Subscriber subscription;

  private SplashDialogConfirmListener(SplashActivity activity, Subscriber subscription) {
    this.activity = activity;
    this.subscription = subscription;
  }

  public static DialogInterface.OnClickListener create(SplashActivity activity,
      Subscriber subscription) {
    return new SplashDialogConfirmListener(activity, subscription);
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    // Store first, then finish, then complete: the subscriber ends with no item, so later start-up
    // steps get nothing.
    activity.openPlayStore();
    activity.finish();
    subscription.onCompleted();
  }
}
