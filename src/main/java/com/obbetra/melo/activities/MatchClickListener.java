/*
 * Click listener that opens the charge dialog of the MatchActivity captured at creation, whichever
 * view was clicked.
 */
package com.obbetra.melo.activities;

import android.view.View;

final class MatchClickListener implements View.OnClickListener {
   private final MatchActivity activity;

   private MatchClickListener(MatchActivity activity) {
      this.activity = activity;
   }

   public static View.OnClickListener create(MatchActivity activity) {
      return new MatchClickListener(activity);
   }

   @Override
   public void onClick(View view) {
      this.activity.showChargeDialog();
   }
}
