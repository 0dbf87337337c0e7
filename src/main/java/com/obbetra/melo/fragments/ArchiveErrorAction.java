/*
 * Adapts an RxJava error callback to ArchiveFragment.onArchiveError, passing along the fragment
 * captured in create().
 */
package com.obbetra.melo.fragments;

import rx.functions.Action1;

final class ArchiveErrorAction implements Action1 {
  private final ArchiveFragment fragment;

  private ArchiveErrorAction(ArchiveFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(ArchiveFragment fragment) {
    return new ArchiveErrorAction(fragment);
  }

  @Override
  public void call(Object throwable) {
    // A non-Throwable argument fails with ClassCastException at this cast.
    ArchiveFragment.onArchiveError(fragment, (Throwable) throwable);
  }
}
