package com.obbetra.melo.archive;

import com.obbetra.melo.networks.trash.ResponseArchive;

import io.realm.Realm;

import rx.functions.Action1;

/**
 * Stateless, so one shared instance serves every request.
 */
final class ArchiveResponseAction implements Action1 {

  private static final ArchiveResponseAction INSTANCE = new ArchiveResponseAction();

  //prevents direct instantiation
  private ArchiveResponseAction() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object o) {
    // Anything other than a ResponseArchive throws ClassCastException here.
    ResponseArchive response = (ResponseArchive)o;

    final Realm realm = Realm.getDefaultInstance();
    // ArchiveRealmCloseAction closes the Realm opened above once the transaction succeeds; the error callback closes it otherwise.
    realm.executeTransactionAsync(ArchiveResponseTransaction.create(response), ArchiveRealmCloseAction.create(realm),
        new Realm.Transaction.OnError() {
          @Override
          public void onError(Throwable error) {
            realm.close();
          }
        });
  }
}
