/*
 * Dialog button listener whose onClick forwards the captured fragment, the dialog and the clicked
 * button value to ChatroomFragment.onConfirmClick.
 */
package com.obbetra.melo.fragments;

import android.content.DialogInterface;

final class ChatroomConfirmClickListener implements DialogInterface.OnClickListener {
  private final ChatroomFragment fragment;

  private ChatroomConfirmClickListener(ChatroomFragment fragment) {
    this.fragment = fragment;
  }

  public static DialogInterface.OnClickListener create(ChatroomFragment fragment) {
    return new ChatroomConfirmClickListener(fragment);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Both arguments pass through untouched; any choice based on which is made by the handler.
    ChatroomFragment.onConfirmClick(fragment, dialog, which);
  }
}
