/*
 * Raw Func1 that casts each input to Profile and returns InfoFragment.mapProfileCount for it and
 * the captured fragment, making that result the mapped value.
 */
package com.obbetra.melo.fragments;

import com.obbetra.melo.models.Profile;
import rx.functions.Func1;

final class InfoProfileCountMapper implements Func1 {
  private final InfoFragment fragment;

  private InfoProfileCountMapper(InfoFragment fragment) {
    this.fragment = fragment;
  }

  public static Func1 of(InfoFragment fragment) {
    return new InfoProfileCountMapper(fragment);
  }

  @Override
  public Object call(Object profile) {
    return InfoFragment.mapProfileCount(fragment, (Profile) profile);
  }
}
