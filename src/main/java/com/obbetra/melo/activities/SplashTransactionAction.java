/*
 * Realm transaction that replaces every stored Action with the given list.
 */
package com.obbetra.melo.activities;

import java.util.List;

import io.realm.Realm;

final class SplashTransactionAction implements Realm.Transaction {

    private final List items;

    private SplashTransactionAction(List items) {
        this.items = items;
    }

    public static Realm.Transaction create(List items) {
        return new SplashTransactionAction(items);
    }

    @Override
    public void execute(Realm realm) {
        // Deleting first drops actions missing from the new list, so an empty list leaves the
        // table empty.
        realm.delete(com.obbetra.melo.models.Action.class);
        for (Object action : items) {
            // An element that is not an Action makes the cast throw, and Realm then cancels the
            // transaction.
            realm.copyToRealmOrUpdate((com.obbetra.melo.models.Action) action);
        }
    }
}
