/*
 * Action1 that casts each emitted value to User and calls InfoFragment.onUserResult with it and
 * the fragment captured when the action was built.
 */
package com.obbetra.melo.fragments;

import com.obbetra.melo.models.realm.User;
import rx.functions.Action1;

final class InfoUserAction implements Action1 {
  private final InfoFragment fragment;

  private InfoUserAction(InfoFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 of(InfoFragment fragment) {
    return new InfoUserAction(fragment);
  }

  @Override
  public void call(Object user) {
    InfoFragment.onUserResult(fragment, (User) user);
  }
}
