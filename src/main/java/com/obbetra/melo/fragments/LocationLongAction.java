/*
 * Action1 bound to one LocationFragment that casts each emitted value to Long and passes it to
 * LocationFragment.onLocationLong.
 */
package com.obbetra.melo.fragments;

import rx.functions.Action1;

final class LocationLongAction implements Action1 {
  private final LocationFragment fragment;

  private LocationLongAction(LocationFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 of(LocationFragment fragment) {
    return new LocationLongAction(fragment);
  }

  @Override
  public void call(Object along) {
    LocationFragment.onLocationLong(fragment, (Long) along);
  }
}
