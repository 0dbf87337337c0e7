/*
 * Error handler for the archive request: it writes the cards it was built with into Realm, then
 * passes the failure on to the shared network error handler.
 */
package com.obbetra.melo.archive;

import com.obbetra.melo.utils.NetworkErrorHandler;

import io.realm.Realm;

import java.util.List;

import rx.functions.Action1;

final class ArchiveErrorAction implements Action1 {

  private final List cards;

  private ArchiveErrorAction(List cards) {
    this.cards = cards;
  }

  public static Action1 create(List cards) {
    return new ArchiveErrorAction(cards);
  }

  @Override
  public void call(Object o) {
    Realm realm = Realm.getDefaultInstance();
    // The write runs asynchronously, so the error handler below runs before it finishes; the
    // success callback closes this Realm.
    realm.executeTransactionAsync(ArchiveCardsTransaction.create(cards), ArchiveRealmSuccessAction.create(realm));
    NetworkErrorHandler.handleError((Throwable)o);
  }
}
