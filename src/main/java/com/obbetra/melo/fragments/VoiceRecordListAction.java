/*
 * RxJava success callback that passes each ResponseList to
 * VoiceRecordFragment.onVoiceSamplesLoaded together with the captured fragment.
 */
package com.obbetra.melo.fragments;

import com.obbetra.melo.networks.trash.ResponseList;

import rx.functions.Action1;

final class VoiceRecordListAction implements Action1 {
  private final VoiceRecordFragment fragment;

  private VoiceRecordListAction(VoiceRecordFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(VoiceRecordFragment fragment) {
    return new VoiceRecordListAction(fragment);
  }

  @Override
  public void call(Object response) {
    // ResponseList is used as a raw type, so its contents are not type-checked at this cast.
    VoiceRecordFragment.onVoiceSamplesLoaded(fragment, (ResponseList) response);
  }
}
