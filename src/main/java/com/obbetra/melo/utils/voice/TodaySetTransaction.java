/*
 * Wraps a ResponseTodaySet as a Realm transaction whose execute passes it, with the transaction's
 * Realm, to ActionRequests.saveTodaySet. Instances come only from create.
 */
package com.obbetra.melo.utils.voice;

import com.obbetra.melo.networks.trash.ResponseTodaySet;

import io.realm.Realm;

final class TodaySetTransaction implements Realm.Transaction {
    private final ResponseTodaySet todaySet;

    private TodaySetTransaction(ResponseTodaySet todaySet) {
        this.todaySet = todaySet;
    }

    public static Realm.Transaction create(ResponseTodaySet todaySet) {
        return new TodaySetTransaction(todaySet);
    }

    @Override
    public void execute(Realm realm) {
        ActionRequests.saveTodaySet(todaySet, realm);
    }
}
