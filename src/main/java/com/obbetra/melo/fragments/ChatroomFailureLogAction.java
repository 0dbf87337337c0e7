/*
 * Single shared RxJava error callback that passes each received Throwable to
 * NetworkErrorHandler.handleError.
 */
package com.obbetra.melo.fragments;

import com.obbetra.melo.utils.NetworkErrorHandler;

import rx.functions.Action1;

final class ChatroomFailureLogAction implements Action1 {
  /**
   * The class holds no state, so getInstance() always returns this same object.
   */
  private static final ChatroomFailureLogAction INSTANCE = new ChatroomFailureLogAction();

  private ChatroomFailureLogAction() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object throwable) {
    NetworkErrorHandler.handleError((Throwable) throwable);
  }
}
