/*
 * Realm change listener that hands each changed Chatroom, with the captured fragment, to
 * ChatroomFragment.onChatroomSync.
 */
package com.obbetra.melo.fragments;

import com.obbetra.melo.models.Chatroom;

final class ChatroomSyncListener implements io.realm.RealmChangeListener {
  private final ChatroomFragment fragment;

  private ChatroomSyncListener(ChatroomFragment fragment) {
    this.fragment = fragment;
  }

  public static io.realm.RealmChangeListener create(ChatroomFragment fragment) {
    return new ChatroomSyncListener(fragment);
  }

  @Override
  public void onChange(Object chatroom) {
    // Only the fragment is stored; the Chatroom comes fresh from Realm on each notification.
    ChatroomFragment.onChatroomSync(fragment, (Chatroom) chatroom);
  }
}
