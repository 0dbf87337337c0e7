/*
 * Maps each ResponseChatroom to the result of ChatroomFragment.mapChatroomResponse, supplying the
 * fragment and the string value fixed in create().
 */
package com.obbetra.melo.fragments;

import com.obbetra.melo.networks.trash.ResponseChatroom;

import rx.functions.Func1;

final class ChatroomResponseFunction implements Func1 {
  private final ChatroomFragment fragment;

  private final String value;

  private ChatroomResponseFunction(ChatroomFragment fragment, String value) {
    this.fragment = fragment;
    this.value = value;
  }

  public static Func1 create(ChatroomFragment fragment, String value) {
    return new ChatroomResponseFunction(fragment, value);
  }

  @Override
  public Object call(Object response) {
    // The handler's result is returned unchanged, so its type decides what the next RxJava step
    // receives.
    return ChatroomFragment.mapChatroomResponse(fragment, value, (ResponseChatroom) response);
  }
}
