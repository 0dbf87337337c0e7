/*
 * Shared stateless Action1 that forwards an error, cast to Throwable, to
 * EvalFragment.onEvalErrorHandled rather than to onEvalError.
 */
package com.obbetra.melo.fragments;

import rx.functions.Action1;

final class EvalErrorHandler implements Action1 {
  private static final EvalErrorHandler INSTANCE = new EvalErrorHandler();

  private EvalErrorHandler() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object throwable) {
    EvalFragment.onEvalErrorHandled((Throwable) throwable);
  }
}
