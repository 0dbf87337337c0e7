/*
 * Realm transaction that flattens a response's groups of archived cards and saves every card,
 * inserting or updating by primary key.
 */
package com.obbetra.melo.archive;

import com.obbetra.melo.models.ArchiveCard;
import com.obbetra.melo.models.ArchiveList;
import com.obbetra.melo.networks.trash.ResponseArchive;

import io.realm.Realm;

final class ArchiveResponseTransaction implements Realm.Transaction {

  private final ResponseArchive response;

  private ArchiveResponseTransaction(ResponseArchive response) {
    this.response = response;
  }

  public static Realm.Transaction create(ResponseArchive response) {
    return new ArchiveResponseTransaction(response);
  }

  @Override
  public void execute(Realm realm) {
    // Two groups of 3 and 1 cards give 4 writes, all in one transaction, so a failure rolls all of
    // them back.
    for (ArchiveList archivedCards : response.getArchivedCards()) {
      for (ArchiveCard card : archivedCards.getCards()) {
        realm.copyToRealmOrUpdate(card);
      }
    }
  }
}
