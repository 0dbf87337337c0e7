/*
 * Realm transaction that writes one Card with copyToRealmOrUpdate, inserting it or overwriting the
 * stored card with the same primary key; createTransaction is the only way to build one.
 */
package com.obbetra.melo.networks.gson;

import com.obbetra.melo.models.Card;

import io.realm.Realm;

// Copies an archive card into Realm.
final class ArchiveCardTransaction implements Realm.Transaction {

    private final Card card;

    private ArchiveCardTransaction(Card card) {
        this.card = card;
    }

    public static Realm.Transaction createTransaction(Card card) {
        return new ArchiveCardTransaction(card);
    }


    @Override
    public void execute(Realm realm) {
        realm.copyToRealmOrUpdate(card);
    }
}
