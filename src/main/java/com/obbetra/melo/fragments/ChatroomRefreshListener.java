/*
 * Realm change listener that forwards each changed Chatroom to ChatroomFragment.onChatroomRefresh
 * along with the captured fragment.
 */
package com.obbetra.melo.fragments;

import com.obbetra.melo.models.Chatroom;

final class ChatroomRefreshListener implements io.realm.RealmChangeListener {
  private final ChatroomFragment fragment;

  private ChatroomRefreshListener(ChatroomFragment fragment) {
    this.fragment = fragment;
  }

  public static io.realm.RealmChangeListener create(ChatroomFragment fragment) {
    return new ChatroomRefreshListener(fragment);
  }

  @Override
  public void onChange(Object chatroom) {
    // The cast to Chatroom throws ClassCastException if the listener is attached to anything that
    // delivers another type.
    ChatroomFragment.onChatroomRefresh(fragment, (Chatroom) chatroom);
  }
}
