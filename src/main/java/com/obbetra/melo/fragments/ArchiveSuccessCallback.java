/*
 * Realm success callback that tells ArchiveFragment.onArchiveSaved, for the captured fragment,
 * that the write committed.
 */
package com.obbetra.melo.fragments;

import io.realm.Realm;

final class ArchiveSuccessCallback implements Realm.Transaction.OnSuccess {
  private final ArchiveFragment fragment;

  private ArchiveSuccessCallback(ArchiveFragment fragment) {
    this.fragment = fragment;
  }

  public static Realm.Transaction.OnSuccess create(ArchiveFragment fragment) {
    return new ArchiveSuccessCallback(fragment);
  }

  @Override
  public void onSuccess() {
    // Realm calls onSuccess only after the commit, so a failed transaction never reaches this
    // line.
    ArchiveFragment.onArchiveSaved(fragment);
  }
}
