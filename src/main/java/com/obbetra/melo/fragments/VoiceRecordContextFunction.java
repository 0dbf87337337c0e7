/*
 * RxJava mapping function that turns each Context into the result of
 * VoiceRecordFragment.confirmRecord for the captured fragment.
 */
package com.obbetra.melo.fragments;

import android.content.Context;

import rx.functions.Func1;

final class VoiceRecordContextFunction implements Func1 {
  private final VoiceRecordFragment fragment;

  private VoiceRecordContextFunction(VoiceRecordFragment fragment) {
    this.fragment = fragment;
  }

  public static Func1 create(VoiceRecordFragment fragment) {
    return new VoiceRecordContextFunction(fragment);
  }

  @Override
  public Object call(Object context) {
    // The returned object passes unchanged to the next step of the chain.
    return VoiceRecordFragment.confirmRecord(fragment, (Context) context);
  }
}
