/*
 * Turns each Profile into the value returned by InfoFragment.mapProfileImage, called with the
 * fragment held since construction. A null input passes the cast unchanged.
 */
package com.obbetra.melo.fragments;

import com.obbetra.melo.models.Profile;
import rx.functions.Func1;

final class InfoProfileImageMapper implements Func1 {
  private final InfoFragment fragment;

  private InfoProfileImageMapper(InfoFragment fragment) {
    this.fragment = fragment;
  }

  public static Func1 of(InfoFragment fragment) {
    return new InfoProfileImageMapper(fragment);
  }

  @Override
  public Object call(Object profile) {
    return InfoFragment.mapProfileImage(fragment, (Profile) profile);
  }
}
