/*
 * Shared error callback that sends each Throwable to VoiceRecordFragment.onConfirmError; no
 * fragment is captured.
 */
package com.obbetra.melo.fragments;

import rx.functions.Action1;

final class VoiceRecordErrorAction implements Action1 {
  private static final VoiceRecordErrorAction INSTANCE = new VoiceRecordErrorAction();

  private VoiceRecordErrorAction() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object throwable) {
    // A non-Throwable value throws ClassCastException here.
    VoiceRecordFragment.onConfirmError((Throwable) throwable);
  }
}
