package com.obbetra.melo.activities;

import android.content.DialogInterface;

/**
 * Holds the MatchActivity from creation; the dialog and the raw which value are forwarded
 * unchanged to onDialogClick.
 */
final class MatchDialogClickListener implements android.content.DialogInterface.OnClickListener {
   private final MatchActivity activity;

   private MatchDialogClickListener(MatchActivity activity) {
      this.activity = activity;
   }

   public static android.content.DialogInterface.OnClickListener create(MatchActivity activity) {
      return new MatchDialogClickListener(activity);
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      MatchActivity.onDialogClick(this.activity, dialog, which);
   }
}
