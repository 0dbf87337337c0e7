/*
 * RxJava mapping function that passes each LoadStatus, with the captured fragment, to
 * VoiceRecordFragment.loadVoiceSamples and returns its result.
 */
package com.obbetra.melo.fragments;

import com.obbetra.melo.enums.LoadStatus;

import rx.functions.Func1;

final class VoiceRecordStatusFunction implements Func1 {
  private final VoiceRecordFragment fragment;

  private VoiceRecordStatusFunction(VoiceRecordFragment fragment) {
    this.fragment = fragment;
  }

  public static Func1 create(VoiceRecordFragment fragment) {
    return new VoiceRecordStatusFunction(fragment);
  }

  @Override
  public Object call(Object status) {
    // loadVoiceSamples' return value is emitted next, and a non-LoadStatus input throws
    // ClassCastException.
    return VoiceRecordFragment.loadVoiceSamples(fragment, (LoadStatus) status);
  }
}
