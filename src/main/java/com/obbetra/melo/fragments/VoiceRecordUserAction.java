/*
 * RxJava success callback that forwards each User it receives to
 * VoiceRecordFragment.onConfirmSuccess along with the captured fragment.
 */
package com.obbetra.melo.fragments;

import com.obbetra.melo.models.realm.User;

import rx.functions.Action1;

final class VoiceRecordUserAction implements Action1 {
  private final VoiceRecordFragment fragment;

  private VoiceRecordUserAction(VoiceRecordFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(VoiceRecordFragment fragment) {
    return new VoiceRecordUserAction(fragment);
  }

  @Override
  public void call(Object user) {
    // The raw Object is cast to User, so any other type fails with ClassCastException.
    VoiceRecordFragment.onConfirmSuccess(fragment, (User) user);
  }
}
