/*
 * Realm change listener that hands each changed Chatroom to ChatroomFragment.onChatroomLoaded for
 * the captured fragment.
 */
package com.obbetra.melo.fragments;

import com.obbetra.melo.models.Chatroom;

final class ChatroomLoadListener implements io.realm.RealmChangeListener {
  private final ChatroomFragment fragment;

  private ChatroomLoadListener(ChatroomFragment fragment) {
    this.fragment = fragment;
  }

  public static io.realm.RealmChangeListener create(ChatroomFragment fragment) {
    return new ChatroomLoadListener(fragment);
  }

  @Override
  public void onChange(Object chatroom) {
    // The raw listener receives an Object, so a non-Chatroom value throws ClassCastException here.
    ChatroomFragment.onChatroomLoaded(fragment, (Chatroom) chatroom);
  }
}
