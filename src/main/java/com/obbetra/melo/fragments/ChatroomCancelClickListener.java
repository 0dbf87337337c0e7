/*
 * Dialog button listener that routes each click to ChatroomFragment.onCancelClick for the captured
 * fragment, passing the dialog and button value unchanged.
 */
package com.obbetra.melo.fragments;

import android.content.DialogInterface;

final class ChatroomCancelClickListener implements DialogInterface.OnClickListener {
  private final ChatroomFragment fragment;

  private ChatroomCancelClickListener(ChatroomFragment fragment) {
    this.fragment = fragment;
  }

  public static DialogInterface.OnClickListener create(ChatroomFragment fragment) {
    return new ChatroomCancelClickListener(fragment);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // which is the button constant or item index that Android supplies; this listener does not
    // inspect it.
    ChatroomFragment.onCancelClick(fragment, dialog, which);
  }
}
