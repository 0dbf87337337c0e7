/*
 * On each Void event, logs a gem shop analytics event for tabs 0, 2 and 4 only. For every tab, it
 * then asks the navigator to check play services with the activity.
 */
package com.obbetra.melo.activities;

import rx.functions.Action1;

final class MainVoidAction implements Action1<Void> {
   private final MainActivity activity;

   private MainVoidAction(MainActivity activity) {
      this.activity = activity;
   }

   public static Action1<Void> create(MainActivity activity) {
      return new MainVoidAction(activity);
   }

   @Override
   public void call(Void ignored) {
      int tab = this.activity.currentTab;
      if (tab == 0 || tab == 2 || tab == 4) {
         // Tab 0 maps to discover, tab 2 to rating and tab 4 to my. For tab 2 this logs event
         // go_gemshop_rating under category rating.
         String category = tab == 0 ? "discover" : tab == 2 ? "rating" : "my";
         com.obbetra.melo.utils.AnalyticsTracker.getInstance().logEvent(category, "go_gemshop_" + category);
      }
      com.obbetra.melo.activities.navigation.ActivityNavigator.getInstance().checkPlayServices(this.activity);
   }
}
