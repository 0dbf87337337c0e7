/*
 * Passes each emitted User, together with the bound InfoFragment, to InfoFragment.saveUser. The
 * argument arrives untyped and is cast to User first.
 */
package com.obbetra.melo.fragments;

import com.obbetra.melo.models.realm.User;
import rx.functions.Action1;

final class InfoUserSaveAction implements Action1 {
  private final InfoFragment fragment;

  private InfoUserSaveAction(InfoFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 of(InfoFragment fragment) {
    return new InfoUserSaveAction(fragment);
  }

  @Override
  public void call(Object user) {
    InfoFragment.saveUser(fragment, (User) user);
  }
}
