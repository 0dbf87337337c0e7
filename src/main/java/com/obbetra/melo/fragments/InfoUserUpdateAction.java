/*
 * Binds an InfoFragment so that each emitted item, cast to User, goes to InfoFragment.onUserUpdate
 * with that fragment. An item of the wrong type throws ClassCastException.
 */
package com.obbetra.melo.fragments;

import com.obbetra.melo.models.realm.User;
import rx.functions.Action1;

final class InfoUserUpdateAction implements Action1 {
  private final InfoFragment fragment;

  private InfoUserUpdateAction(InfoFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 of(InfoFragment fragment) {
    return new InfoUserUpdateAction(fragment);
  }

  @Override
  public void call(Object objectUser) {
    InfoFragment.onUserUpdate(fragment, (User) objectUser);
  }
}
