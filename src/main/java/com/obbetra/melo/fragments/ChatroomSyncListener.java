package com.obbetra.melo.fragments;

import com.obbetra.melo.models.Chatroom;

/**
 * Hands each received Chatroom to ChatroomFragment.onChatroomSync for the fragment captured at
 * creation.
 */
final class ChatroomSyncListener implements io.realm.ag {
  private final ChatroomFragment fragment;

  private ChatroomSyncListener(ChatroomFragment fragment) {
    this.fragment = fragment;
  }

  public static io.realm.ag create(ChatroomFragment fragment) {
    return new ChatroomSyncListener(fragment);
  }

  @Override
  public void a(Object chatroom) {
    ChatroomFragment.onChatroomSync(fragment, (Chatroom) chatroom);
  }
}
