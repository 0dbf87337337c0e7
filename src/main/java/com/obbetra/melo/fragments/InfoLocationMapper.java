/*
 * Func1 that maps each emitted Location through InfoFragment.mapLocation with the captured
 * fragment, returning whatever that method yields as the next stream value.
 */
package com.obbetra.melo.fragments;

import android.location.Location;
import rx.functions.Func1;

final class InfoLocationMapper implements Func1 {
  private final InfoFragment fragment;

  private InfoLocationMapper(InfoFragment fragment) {
    this.fragment = fragment;
  }

  public static Func1 of(InfoFragment fragment) {
    return new InfoLocationMapper(fragment);
  }

  @Override
  public Object call(Object location) {
    return InfoFragment.mapLocation(fragment, (Location) location);
  }
}
