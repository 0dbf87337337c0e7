/*
 * RxJava callback that passes each received Report to ChatroomFragment.onReportReceived for the
 * captured fragment.
 */
package com.obbetra.melo.fragments;

import com.obbetra.melo.models.Report;

import rx.functions.Action1;

final class ChatroomReportAction implements Action1 {
  private final ChatroomFragment fragment;

  private ChatroomReportAction(ChatroomFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(ChatroomFragment fragment) {
    return new ChatroomReportAction(fragment);
  }

  @Override
  public void call(Object report) {
    // Because the Object is cast raw, any non-Report value throws ClassCastException before the
    // handler runs.
    ChatroomFragment.onReportReceived(fragment, (Report) report);
  }
}
