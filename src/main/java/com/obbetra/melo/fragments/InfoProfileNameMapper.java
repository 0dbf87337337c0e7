/*
 * Maps each Profile to InfoFragment.mapProfileName for the stored fragment. The input is untyped,
 * so anything other than a Profile or null fails the cast.
 */
package com.obbetra.melo.fragments;

import com.obbetra.melo.models.Profile;
import rx.functions.Func1;

final class InfoProfileNameMapper implements Func1 {
  private final InfoFragment fragment;

  private InfoProfileNameMapper(InfoFragment fragment) {
    this.fragment = fragment;
  }

  public static Func1 of(InfoFragment fragment) {
    return new InfoProfileNameMapper(fragment);
  }

  @Override
  public Object call(Object nameProfile) {
    return InfoFragment.mapProfileName(fragment, (Profile) nameProfile);
  }
}
