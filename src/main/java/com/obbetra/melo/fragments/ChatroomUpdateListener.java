package com.obbetra.melo.fragments;

import com.obbetra.melo.models.Chatroom;

/**
 * Forwards each Chatroom passed to onChange() on to ChatroomFragment.onChatroomUpdated for the
 * captured fragment.
 */
final class ChatroomUpdateListener implements io.realm.RealmChangeListener {
  private final ChatroomFragment fragment;

  private ChatroomUpdateListener(ChatroomFragment fragment) {
    this.fragment = fragment;
  }

  public static io.realm.RealmChangeListener create(ChatroomFragment fragment) {
    return new ChatroomUpdateListener(fragment);
  }

  @Override
  public void onChange(Object chatroom) {
    ChatroomFragment.onChatroomUpdated(fragment, (Chatroom) chatroom);
  }
}
