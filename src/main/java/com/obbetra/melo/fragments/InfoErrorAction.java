/*
 * Error callback that casts the raw argument to Throwable and reports it to InfoFragment.onError
 * together with the fragment captured at creation.
 */
package com.obbetra.melo.fragments;

import rx.functions.Action1;

final class InfoErrorAction implements Action1 {
  private final InfoFragment fragment;

  private InfoErrorAction(InfoFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 of(InfoFragment fragment) {
    return new InfoErrorAction(fragment);
  }

  @Override
  public void call(Object throwable) {
    InfoFragment.onError(fragment, (Throwable) throwable);
  }
}
