package com.obbetra.melo.utils.voice;

import com.obbetra.melo.networks.trash.ResponseTodaySet;

import io.realm.Realm;

import rx.functions.Func1;

/**
 * A non-null today set is passed to realm.executeTransaction inside TodaySetTransaction. A null set
 * skips the transaction and is still emitted.
 */
final class TodaySetFunc implements Func1 {

    private static final TodaySetFunc INSTANCE = new TodaySetFunc();

    private TodaySetFunc() {
    }

    public static Func1 get() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        final ResponseTodaySet response = (ResponseTodaySet) o;
        final Realm realm = Realm.getDefaultInstance();

        if (response.getTodaySet() != null) {
            realm.executeTransaction(TodaySetTransaction.create(response));
        }
        // The default Realm is opened and closed on every call. The returned set is the response's
        // own object.
        realm.close();
        return response.getTodaySet();
    }
}
