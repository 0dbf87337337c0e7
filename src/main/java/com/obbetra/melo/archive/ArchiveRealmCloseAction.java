package com.obbetra.melo.archive;

import io.realm.Realm;

/**
 * Closes the Realm opened by ArchiveResponseAction after its transaction succeeds.
 */
final class ArchiveRealmCloseAction implements Realm.Transaction.OnSuccess {

  private final Realm realm;

  private ArchiveRealmCloseAction(Realm realm) {
    this.realm = realm;
  }

  public static Realm.Transaction.OnSuccess create(Realm realm) {
    return new ArchiveRealmCloseAction(realm);
  }

  @Override
  public void onSuccess() {
    realm.close();
  }
}
