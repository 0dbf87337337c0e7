/*
 * Realm transaction that writes a given list of archive cards into the database, inserting new
 * ones and overwriting existing ones that share a primary key.
 */
package com.obbetra.melo.archive;

import com.obbetra.melo.models.ArchiveCard;

import io.realm.Realm;

import java.util.List;

final class ArchiveCardsTransaction implements Realm.Transaction {

  private final List cards;

  private ArchiveCardsTransaction(List cards) {
    this.cards = cards;
  }

  public static Realm.Transaction create(List cards) {
    return new ArchiveCardsTransaction(cards);
  }

  @Override
  public void execute(Realm realm) {
    // The raw list is cast unchecked, so an element that is not an ArchiveCard throws
    // ClassCastException here and aborts the transaction.
    for (ArchiveCard card : (List<ArchiveCard>)cards) {
      realm.copyToRealmOrUpdate(card);
    }
  }
}
