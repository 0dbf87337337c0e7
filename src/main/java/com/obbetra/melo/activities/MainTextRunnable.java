/*
 * Runs after a gain label's animation ends: it hides the label, passes the stored int to
 * showGemCount, and restarts the activity's gem count animator.
 */
package com.obbetra.melo.activities;

import android.widget.TextView;

final class MainTextRunnable implements Runnable {
   private final MainActivity activity;
   private final TextView view;
   private final int position;

   private MainTextRunnable(MainActivity activity, TextView view, int position) {
      this.activity = activity;
      this.view = view;
      this.position = position;
   }

   public static Runnable create(MainActivity activity, TextView view, int position) {
      return new MainTextRunnable(activity, view, position);
   }

   @Override
   public void run() {
      this.view.setVisibility(android.view.View.INVISIBLE);
      this.activity.showGemCount(this.position);
      // Removing listeners before start stops ones attached on earlier runs from firing again on
      // this run.
      this.activity.getGemCountAnimator().removeAllListeners();
      this.activity.getGemCountAnimator().start();
   }
}
