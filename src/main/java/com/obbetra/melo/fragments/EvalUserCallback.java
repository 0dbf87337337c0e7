/*
 * Action1 bound to one EvalFragment.UserHandler. Each emitted value is cast to User and passed,
 * with that handler, to the static UserHandler.onUserResult.
 */
package com.obbetra.melo.fragments;

import com.obbetra.melo.models.realm.User;
import rx.functions.Action1;

final class EvalUserCallback implements Action1 {
  private final EvalFragment.UserHandler handler;

  private EvalUserCallback(EvalFragment.UserHandler handler) {
    this.handler = handler;
  }

  public static Action1 of(EvalFragment.UserHandler handler) {
    return new EvalUserCallback(handler);
  }

  @Override
  public void call(Object user) {
    EvalFragment.UserHandler.onUserResult(handler, (User) user);
  }
}
