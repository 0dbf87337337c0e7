/*
 * RxJava mapping function that replaces each User with whatever VoiceRecordFragment.resolveUser
 * returns for the captured fragment.
 */
package com.obbetra.melo.fragments;

import com.obbetra.melo.models.realm.User;

import rx.functions.Func1;

final class VoiceRecordUserMapper implements Func1 {
  private final VoiceRecordFragment fragment;

  private VoiceRecordUserMapper(VoiceRecordFragment fragment) {
    this.fragment = fragment;
  }

  public static Func1 create(VoiceRecordFragment fragment) {
    return new VoiceRecordUserMapper(fragment);
  }

  @Override
  public Object call(Object user) {
    // The handler's return value is emitted downstream unchanged.
    return VoiceRecordFragment.resolveUser(fragment, (User) user);
  }
}
