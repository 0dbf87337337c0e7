/*
 * Realm transaction that writes one Screen with copyToRealmOrUpdate, replacing any stored screen
 * with the same primary key; UserConverter runs it when no loaded stored screen exists.
 */
package com.obbetra.melo.networks.gson;

import com.obbetra.melo.models.Screen;

import io.realm.Realm;

// Copies a screen into Realm.
final class ScreenArchiveTransaction implements Realm.Transaction {

    private final Screen screen;

    private ScreenArchiveTransaction(Screen screen) {
        this.screen = screen;
    }

    public static Realm.Transaction createTransaction(Screen screen) {
        return new ScreenArchiveTransaction(screen);
    }


    @Override
    public void execute(Realm realm) {
        realm.copyToRealmOrUpdate(screen);
    }
}
