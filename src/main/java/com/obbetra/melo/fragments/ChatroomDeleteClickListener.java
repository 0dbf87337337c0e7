/*
 * Routes each dialog button click to ChatroomFragment.onDeleteClick, together with the fragment
 * captured in create() and the original dialog arguments.
 */
package com.obbetra.melo.fragments;

import android.content.DialogInterface;

final class ChatroomDeleteClickListener implements DialogInterface.OnClickListener {
  private final ChatroomFragment fragment;

  private ChatroomDeleteClickListener(ChatroomFragment fragment) {
    this.fragment = fragment;
  }

  public static DialogInterface.OnClickListener create(ChatroomFragment fragment) {
    return new ChatroomDeleteClickListener(fragment);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // which arrives from DialogInterface unchanged, so the handler sees exactly the button or
    // index Android reported.
    ChatroomFragment.onDeleteClick(fragment, dialog, which);
  }
}
