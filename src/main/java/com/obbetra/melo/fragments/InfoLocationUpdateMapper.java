/*
 * Maps a Location to the result of InfoFragment.mapLocationUpdate for the fragment captured at
 * creation. The raw input is cast, so a non-Location value throws ClassCastException.
 */
package com.obbetra.melo.fragments;

import android.location.Location;
import rx.functions.Func1;

final class InfoLocationUpdateMapper implements Func1 {
  private final InfoFragment fragment;

  private InfoLocationUpdateMapper(InfoFragment fragment) {
    this.fragment = fragment;
  }

  public static Func1 of(InfoFragment fragment) {
    return new InfoLocationUpdateMapper(fragment);
  }

  @Override
  public Object call(Object location) {
    return InfoFragment.mapLocationUpdate(fragment, (Location) location);
  }
}
