/*
 * Click listener that logs close_popup_match under the popup category, then finishes the
 * MatchActivity, whichever view was clicked.
 */
package com.obbetra.melo.activities;

import android.view.View;

final class MatchViewClickListener implements View.OnClickListener {
   private final MatchActivity activity;

   private MatchViewClickListener(MatchActivity activity) {
      this.activity = activity;
   }

   public static View.OnClickListener create(MatchActivity activity) {
      return new MatchViewClickListener(activity);
   }

   @Override
   public void onClick(View view) {
      com.obbetra.melo.utils.AnalyticsTracker.getInstance().logEvent("popup", "close_popup_match");
      this.activity.finish();
   }
}
