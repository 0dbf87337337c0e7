/*
 * Dialog button listener that sends each click to ChatroomFragment.onDismissClick with the
 * captured fragment and the unchanged dialog arguments.
 */
package com.obbetra.melo.fragments;

import android.content.DialogInterface;

final class ChatroomDismissClickListener implements DialogInterface.OnClickListener {
  private final ChatroomFragment fragment;

  private ChatroomDismissClickListener(ChatroomFragment fragment) {
    this.fragment = fragment;
  }

  public static DialogInterface.OnClickListener create(ChatroomFragment fragment) {
    return new ChatroomDismissClickListener(fragment);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // The dialog reference is passed on as is, so the handler decides whether and how it is
    // closed.
    ChatroomFragment.onDismissClick(fragment, dialog, which);
  }
}
