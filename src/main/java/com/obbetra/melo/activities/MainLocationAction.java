/*
 * Passes each emitted Location to the presenter of the MainActivity captured at creation. The
 * presenter field is read on every call, so injection must already have set it.
 */
package com.obbetra.melo.activities;

import android.location.Location;

import rx.functions.Action1;

final class MainLocationAction implements Action1<Location> {
   private final MainActivity activity;

   private MainLocationAction(MainActivity activity) {
      this.activity = activity;
   }

   public static Action1<Location> create(MainActivity activity) {
      return new MainLocationAction(activity);
   }

   @Override
   public void call(Location location) {
      this.activity.presenter.onLocation(location);
   }
}
