/*
 * Shared RxJava error callback with one INSTANCE; each Throwable it receives goes to
 * NetworkErrorHandler.handleError.
 */
package com.obbetra.melo.fragments;

import com.obbetra.melo.utils.NetworkErrorHandler;

import rx.functions.Action1;

final class ChatroomErrorLogAction implements Action1 {
  /**
   * With no fields, one shared instance is enough for every subscriber.
   */
  private static final ChatroomErrorLogAction INSTANCE = new ChatroomErrorLogAction();

  private ChatroomErrorLogAction() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object throwable) {
    NetworkErrorHandler.handleError((Throwable) throwable);
  }
}
