/*
 * A Realm transaction that inserts or replaces the response's today set by primary key;
 * TodaySetCacheFunc runs it only for a non-null set.
 */
package com.obbetra.melo.utils.voice;

import com.obbetra.melo.models.TodaySet;
import com.obbetra.melo.networks.trash.ResponseTodaySet;

import io.realm.Realm;

final class TodaySetSaveTransaction implements Realm.Transaction {

    private final ResponseTodaySet response;

    private TodaySetSaveTransaction(ResponseTodaySet response) {
        this.response = response;
    }

    public static Realm.Transaction create(ResponseTodaySet response) {
        return new TodaySetSaveTransaction(response);
    }

    @Override
    public void execute(Realm realm) {
        // The managed copy returned by copyToRealmOrUpdate is not used further.
        final TodaySet todaySet = realm.copyToRealmOrUpdate(response.getTodaySet());
    }
}
