/*
 * Func1 that casts each emitted value to LoadStatus and returns MessageFragment.mapLoadStatus for
 * it and the captured fragment, so that method decides the mapped output.
 */
package com.obbetra.melo.fragments;

import com.obbetra.melo.enums.LoadStatus;
import rx.functions.Func1;

final class MessageLoadStatusMapper implements Func1 {
  private final MessageFragment fragment;

  private MessageLoadStatusMapper(MessageFragment fragment) {
    this.fragment = fragment;
  }

  public static Func1 of(MessageFragment fragment) {
    return new MessageLoadStatusMapper(fragment);
  }

  @Override
  public Object call(Object loadStatus) {
    return MessageFragment.mapLoadStatus(fragment, (LoadStatus) loadStatus);
  }
}
