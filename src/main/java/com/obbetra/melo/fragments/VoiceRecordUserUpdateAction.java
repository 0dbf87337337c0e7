/*
 * RxJava callback that passes each User it receives, with the captured fragment, to
 * VoiceRecordFragment.onCancelSuccess.
 */
package com.obbetra.melo.fragments;

import com.obbetra.melo.models.realm.User;

import rx.functions.Action1;

final class VoiceRecordUserUpdateAction implements Action1 {
  private final VoiceRecordFragment fragment;

  private VoiceRecordUserUpdateAction(VoiceRecordFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(VoiceRecordFragment fragment) {
    return new VoiceRecordUserUpdateAction(fragment);
  }

  @Override
  public void call(Object user) {
    // A value that is not a User throws ClassCastException before the handler runs.
    VoiceRecordFragment.onCancelSuccess(fragment, (User) user);
  }
}
