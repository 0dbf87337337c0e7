/*
 * Dialog click listener that hands every click, with the captured fragment, the dialog and which,
 * to ChatroomFragment.onDialogClick.
 */
package com.obbetra.melo.fragments;

import android.content.DialogInterface;

final class ChatroomDialogClickListener implements DialogInterface.OnClickListener {
  private final ChatroomFragment fragment;

  private ChatroomDialogClickListener(ChatroomFragment fragment) {
    this.fragment = fragment;
  }

  public static DialogInterface.OnClickListener create(ChatroomFragment fragment) {
    return new ChatroomDialogClickListener(fragment);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // This listener keeps no state beyond the fragment, so one instance can serve repeated clicks
    // on the same dialog.
    ChatroomFragment.onDialogClick(fragment, dialog, which);
  }
}
