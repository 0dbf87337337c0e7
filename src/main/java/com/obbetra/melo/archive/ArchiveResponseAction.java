/*
 * Stores a successful archive response: it casts the emitted value, opens the default Realm and
 * runs ArchiveResponseTransaction asynchronously on it.
 */
package com.obbetra.melo.archive;

import com.obbetra.melo.networks.trash.ResponseArchive;

import io.realm.Realm;

import rx.functions.Action1;

final class ArchiveResponseAction implements Action1 {

  /**
   * One instance serves every subscription, since the action holds no fields.
   */
  private static final ArchiveResponseAction INSTANCE = new ArchiveResponseAction();

  //prevents direct instantiation
  private ArchiveResponseAction() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object o) {
    // Any other emitted type throws ClassCastException here.
    ResponseArchive response = (ResponseArchive)o;

    Realm realm = Realm.getDefaultInstance();
    // ArchiveRealmCloseAction closes the Realm opened above once the transaction succeeds or fails.
    ArchiveRealmCloseAction close = ArchiveRealmCloseAction.create(realm);
    realm.executeTransactionAsync(ArchiveResponseTransaction.create(response), close, close);
  }
}
