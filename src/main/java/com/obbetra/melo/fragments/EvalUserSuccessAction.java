/*
 * Forwards each emitted value, cast to User, to EvalFragment.onUserSuccess along with the fragment
 * captured at creation. A non-User value throws ClassCastException.
 */
package com.obbetra.melo.fragments;

import com.obbetra.melo.models.realm.User;
import rx.functions.Action1;

final class EvalUserSuccessAction implements Action1 {
  private final EvalFragment fragment;

  private EvalUserSuccessAction(EvalFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 of(EvalFragment fragment) {
    return new EvalUserSuccessAction(fragment);
  }

  @Override
  public void call(Object user) {
    EvalFragment.onUserSuccess(fragment, (User) user);
  }
}
