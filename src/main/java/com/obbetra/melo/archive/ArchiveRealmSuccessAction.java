/*
 * Success callback for an async Realm transaction that closes the Realm instance it was given,
 * balancing the getDefaultInstance call that opened it.
 */
package com.obbetra.melo.archive;

import io.realm.Realm;

final class ArchiveRealmSuccessAction implements Realm.Transaction.OnSuccess {

  private final Realm realm;

  private ArchiveRealmSuccessAction(Realm realm) {
    this.realm = realm;
  }

  public static Realm.Transaction.OnSuccess create(Realm realm) {
    return new ArchiveRealmSuccessAction(realm);
  }

  @Override
  public void onSuccess() {
    realm.close();
  }
}
