package com.obbetra.melo.utils;

import com.obbetra.melo.models.realm.User;

import io.realm.RealmResults;
import rx.functions.Func1;

/**
 * Filter step used by loadUserFromRealm; the result is whatever caches.isLoaded() reports for the
 * query results.
 */
final class ResultsToObservable implements Func1<RealmResults<User>, Boolean> {
    private static final ResultsToObservable instance = new ResultsToObservable();

    private ResultsToObservable() {
    }

    public static Func1<RealmResults<User>, Boolean> getInstance() {
        return instance;
    }

    @Override
    public Boolean call(RealmResults<User> caches) {
        return caches.isLoaded();
    }
}
