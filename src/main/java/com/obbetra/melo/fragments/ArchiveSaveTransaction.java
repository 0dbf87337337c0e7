/*
 * Wraps one ResponseArchive as a Realm transaction body, which ArchiveFragment.saveArchive writes
 * using the Realm the transaction supplies.
 */
package com.obbetra.melo.fragments;

import com.obbetra.melo.networks.trash.ResponseArchive;

import io.realm.Realm;

final class ArchiveSaveTransaction implements Realm.Transaction {
  private final ArchiveFragment fragment;

  private final ResponseArchive archive;

  private ArchiveSaveTransaction(ArchiveFragment fragment, ResponseArchive archive) {
    this.fragment = fragment;
    this.archive = archive;
  }

  public static Realm.Transaction create(ArchiveFragment fragment, ResponseArchive archive) {
    return new ArchiveSaveTransaction(fragment, archive);
  }

  @Override
  public void execute(Realm realm) {
    // The realm argument is the one whose write transaction is open, so changes made through it
    // commit or roll back together.
    ArchiveFragment.saveArchive(fragment, archive, realm);
  }
}
