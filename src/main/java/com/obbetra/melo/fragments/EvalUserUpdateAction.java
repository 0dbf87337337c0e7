/*
 * Binds one EvalFragment to an Action1 that casts each emitted item to User and calls
 * EvalFragment.onUserUpdate with the fragment and that user.
 */
package com.obbetra.melo.fragments;

import com.obbetra.melo.models.realm.User;
import rx.functions.Action1;

final class EvalUserUpdateAction implements Action1 {
  private final EvalFragment fragment;

  private EvalUserUpdateAction(EvalFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 of(EvalFragment fragment) {
    return new EvalUserUpdateAction(fragment);
  }

  @Override
  public void call(Object objectUser) {
    EvalFragment.onUserUpdate(fragment, (User) objectUser);
  }
}
