/*
 * Passes each emission to LocationFragment.onLocationVoid. Void has no instances, so the cast
 * succeeds only for null, and only a null value gets through.
 */
package com.obbetra.melo.fragments;

import rx.functions.Action1;

final class LocationVoidAction implements Action1 {
  private final LocationFragment fragment;

  private LocationVoidAction(LocationFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 of(LocationFragment fragment) {
    return new LocationVoidAction(fragment);
  }

  @Override
  public void call(Object aVoid) {
    LocationFragment.onLocationVoid(fragment, (Void) aVoid);
  }
}
