/*
 * Closes the store activity when the dialog it is attached to is cancelled.
 */
package com.obbetra.melo.activities;

import android.content.DialogInterface;

final class StoreCancelListener implements DialogInterface.OnCancelListener {
  private final StoreActivity activity;

  private StoreCancelListener(StoreActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnCancelListener create(StoreActivity activity) {
    return new StoreCancelListener(activity);
  }

  @Override
  public void onCancel(DialogInterface dialogInterface) {
    // Cancel fires on back or outside touches, not on button clicks.
    activity.finish();
  }
}
