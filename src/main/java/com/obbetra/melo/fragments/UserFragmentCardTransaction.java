package com.obbetra.melo.fragments;

import com.obbetra.melo.models.Card;
import io.realm.Realm;

/**
 * Packages one Card for a Realm write: execute, run by Realm inside its transaction, passes the
 * captured card and that Realm to UserFragment.saveCard.
 */
final class UserFragmentCardTransaction implements Realm.Transaction {

    private final Card card;

    private UserFragmentCardTransaction(Card card) {
        this.card = card;
    }

    public static Realm.Transaction create(Card card) {
        return new UserFragmentCardTransaction(card);
    }

    @Override
    public void execute(Realm realm) {
        UserFragment.saveCard(card, realm);
    }
}
