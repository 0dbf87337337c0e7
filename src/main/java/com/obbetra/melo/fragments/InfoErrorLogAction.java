/*
 * Holds one InfoFragment. For each error received, it casts the error to Throwable and passes both
 * to InfoFragment.onErrorLog.
 */
package com.obbetra.melo.fragments;

import rx.functions.Action1;

final class InfoErrorLogAction implements Action1 {
  private final InfoFragment fragment;

  private InfoErrorLogAction(InfoFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 of(InfoFragment fragment) {
    return new InfoErrorLogAction(fragment);
  }

  @Override
  public void call(Object throwable) {
    InfoFragment.onErrorLog(fragment, (Throwable) throwable);
  }
}
