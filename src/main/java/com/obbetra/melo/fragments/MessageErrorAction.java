/*
 * Single shared stateless instance that casts an error to Throwable and hands it to the static
 * MessageFragment.onError.
 */
package com.obbetra.melo.fragments;

import rx.functions.Action1;

final class MessageErrorAction implements Action1 {
  private static final MessageErrorAction INSTANCE = new MessageErrorAction();

  private MessageErrorAction() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object throwable) {
    MessageFragment.onError((Throwable) throwable);
  }
}
