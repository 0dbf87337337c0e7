/*
 * Shared RxJava error callback whose call passes each Throwable to
 * NetworkErrorHandler.handleError.
 */
package com.obbetra.melo.fragments;

import com.obbetra.melo.utils.NetworkErrorHandler;

import rx.functions.Action1;

final class VoiceRecordErrorLogAction implements Action1 {
  /**
   * The class carries no state, so getInstance() returns this one object to every subscriber.
   */
  private static final VoiceRecordErrorLogAction INSTANCE = new VoiceRecordErrorLogAction();

  private VoiceRecordErrorLogAction() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object throwable) {
    NetworkErrorHandler.handleError((Throwable) throwable);
  }
}
