/*
 * Single shared error callback that forwards each Throwable to the static
 * VoiceRecordFragment.onSkipError.
 */
package com.obbetra.melo.fragments;

import rx.functions.Action1;

final class VoiceRecordErrorHandler implements Action1 {
  private static final VoiceRecordErrorHandler INSTANCE = new VoiceRecordErrorHandler();

  private VoiceRecordErrorHandler() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object throwable) {
    // The cast rejects non-Throwable values with ClassCastException.
    VoiceRecordFragment.onSkipError((Throwable) throwable);
  }
}
