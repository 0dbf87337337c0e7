/*
 * RxJava mapping function that turns each APIElement into the result of
 * ChatroomFragment.handleNetworkResult, using the fragment and string value fixed at creation.
 */
package com.obbetra.melo.fragments;

import com.obbetra.melo.networks.APIElement;

import rx.functions.Func1;

final class ChatroomNetworkFunction implements Func1 {
  private final ChatroomFragment fragment;

  private final String value;

  private ChatroomNetworkFunction(ChatroomFragment fragment, String value) {
    this.fragment = fragment;
    this.value = value;
  }

  public static Func1 create(ChatroomFragment fragment, String value) {
    return new ChatroomNetworkFunction(fragment, value);
  }

  @Override
  public Object call(Object result) {
    // The same value goes with every element; a different value needs a new instance from
    // create().
    return ChatroomFragment.handleNetworkResult(fragment, value, (APIElement) result);
  }
}
