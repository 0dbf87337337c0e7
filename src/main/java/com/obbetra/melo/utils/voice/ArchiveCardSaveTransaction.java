/*
 * A Realm transaction that inserts or replaces the response's archive card by primary key;
 * ArchiveCardFunc runs it only for a non-null card.
 */
package com.obbetra.melo.utils.voice;

import com.obbetra.melo.models.ArchiveCard;
import com.obbetra.melo.networks.trash.ResponseArchiveCard;

import io.realm.Realm;

final class ArchiveCardSaveTransaction implements Realm.Transaction {

    private final ResponseArchiveCard response;

    private ArchiveCardSaveTransaction(ResponseArchiveCard response) {
        this.response = response;
    }

    public static Realm.Transaction create(ResponseArchiveCard response) {
        return new ArchiveCardSaveTransaction(response);
    }

    @Override
    public void execute(Realm realm) {
        // copyToRealmOrUpdate needs ArchiveCard to have a primary key; the returned managed copy
        // is not used.
        final ArchiveCard card = realm.copyToRealmOrUpdate(response.getArchiveCard());
    }
}
