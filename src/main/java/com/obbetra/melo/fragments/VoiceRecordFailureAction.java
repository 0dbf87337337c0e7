/*
 * Shared error callback that sends each received Throwable to
 * VoiceRecordFragment.onVoiceSamplesError.
 */
package com.obbetra.melo.fragments;

import rx.functions.Action1;

final class VoiceRecordFailureAction implements Action1 {
  private static final VoiceRecordFailureAction INSTANCE = new VoiceRecordFailureAction();

  private VoiceRecordFailureAction() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object throwable) {
    // A value that is not a Throwable fails here with ClassCastException.
    VoiceRecordFragment.onVoiceSamplesError((Throwable) throwable);
  }
}
