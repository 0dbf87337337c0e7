/*
 * Func1 wrapper that casts the incoming object to Profile and returns InfoFragment.mapProfile
 * applied to the captured fragment and that profile.
 */
package com.obbetra.melo.fragments;

import com.obbetra.melo.models.Profile;
import rx.functions.Func1;

final class InfoProfileMapper implements Func1 {
  private final InfoFragment fragment;

  private InfoProfileMapper(InfoFragment fragment) {
    this.fragment = fragment;
  }

  public static Func1 of(InfoFragment fragment) {
    return new InfoProfileMapper(fragment);
  }

  @Override
  public Object call(Object profile) {
    return InfoFragment.mapProfile(fragment, (Profile) profile);
  }
}
