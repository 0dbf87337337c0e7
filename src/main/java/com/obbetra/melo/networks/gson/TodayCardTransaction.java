/*
 * Realm transaction that inserts one Card or overwrites the stored card with the same primary key;
 * TodayCardConverter runs it before wrapping the card.
 */
package com.obbetra.melo.networks.gson;

import com.obbetra.melo.models.Card;

import io.realm.Realm;

// Copies a today card into Realm.
final class TodayCardTransaction implements Realm.Transaction {

    private final Card card;

    private TodayCardTransaction(Card card) {
        this.card = card;
    }

    public static Realm.Transaction createTransaction(Card card) {
       return new TodayCardTransaction(card);
    }


    @Override
    public void execute(Realm realm) {
        realm.copyToRealmOrUpdate(card);
    }
}
