/*
 * RxJava callback that hands each received User, with the captured fragment, to
 * VoiceRecordFragment.onSkipSuccess.
 */
package com.obbetra.melo.fragments;

import com.obbetra.melo.models.realm.User;

import rx.functions.Action1;

final class VoiceRecordUserCallback implements Action1 {
  private final VoiceRecordFragment fragment;

  private VoiceRecordUserCallback(VoiceRecordFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(VoiceRecordFragment fragment) {
    return new VoiceRecordUserCallback(fragment);
  }

  @Override
  public void call(Object user) {
    // Only the fragment is stored; the User comes from the stream on each call.
    VoiceRecordFragment.onSkipSuccess(fragment, (User) user);
  }
}
