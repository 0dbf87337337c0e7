/*
 * RxJava callback that forwards each String it receives to ChatroomFragment.onStringAction for the
 * captured fragment.
 */
package com.obbetra.melo.fragments;

import rx.functions.Action1;

final class ChatroomStringAction2 implements Action1 {
  private final ChatroomFragment fragment;

  private ChatroomStringAction2(ChatroomFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(ChatroomFragment fragment) {
    return new ChatroomStringAction2(fragment);
  }

  @Override
  public void call(Object text) {
    // A non-String value throws ClassCastException at this cast.
    ChatroomFragment.onStringAction(fragment, (String) text);
  }
}
