/*
 * Passes an Rx error to the static EvalFragment.onEvalError through one shared, stateless
 * instance, casting the raw argument to Throwable.
 */
package com.obbetra.melo.fragments;

import rx.functions.Action1;

final class EvalErrorAction implements Action1 {
  private static final EvalErrorAction INSTANCE = new EvalErrorAction();

  private EvalErrorAction() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object throwable) {
    EvalFragment.onEvalError((Throwable) throwable);
  }
}
