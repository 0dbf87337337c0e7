package com.obbetra.melo.fragments;

import com.obbetra.melo.networks.trash.ResponseList;
import rx.functions.Action1;

/**
 * Passes each emitted ResponseList to MessageFragment.onResponse and keeps the fragment referenced
 * while subscribed.
 */
final class MessageResponseAction implements Action1 {
  private final MessageFragment fragment;

  private MessageResponseAction(MessageFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 of(MessageFragment fragment) {
    return new MessageResponseAction(fragment);
  }

  @Override
  public void call(Object responseList) {
    MessageFragment.onResponse(fragment, (ResponseList) responseList);
  }
}
