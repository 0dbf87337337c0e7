package com.obbetra.melo.archive;

import io.realm.Realm;

/**
 * Closes the Realm opened by ArchiveResponseAction once its transaction succeeds or fails.
 */
final class ArchiveRealmCloseAction implements Realm.Transaction.OnSuccess, Realm.Transaction.OnError {

  private final Realm realm;

  private ArchiveRealmCloseAction(Realm realm) {
    this.realm = realm;
  }

  public static ArchiveRealmCloseAction create(Realm realm) {
    return new ArchiveRealmCloseAction(realm);
  }

  @Override
  public void onSuccess() {
    realm.close();
  }

  @Override
  public void onError(Throwable error) {
    realm.close();
  }
}
