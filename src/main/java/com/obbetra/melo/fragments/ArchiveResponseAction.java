/*
 * Forwards each value delivered to call() to ArchiveFragment.onArchiveResponse for the captured
 * fragment, as an RxJava success callback.
 */
package com.obbetra.melo.fragments;

import com.obbetra.melo.networks.trash.ResponseArchive;

import rx.functions.Action1;

final class ArchiveResponseAction implements Action1 {
  private final ArchiveFragment fragment;

  private ArchiveResponseAction(ArchiveFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(ArchiveFragment fragment) {
    return new ArchiveResponseAction(fragment);
  }

  @Override
  public void call(Object response) {
    // Values must be ResponseArchive; any other type throws ClassCastException at this cast.
    ArchiveFragment.onArchiveResponse(fragment, (ResponseArchive) response);
  }
}
