/*
 * flatMap step of loadUserFromRealm. It emits each User in the query results one by one, and an
 * empty result emits nothing.
 */
package com.obbetra.melo.utils;

import com.obbetra.melo.models.realm.User;

import io.realm.RealmResults;
import rx.Observable;
import rx.functions.Func1;

final class ResultsToIterable implements Func1<RealmResults<User>, Observable<User>> {
    private static final ResultsToIterable instance = new ResultsToIterable();
    private ResultsToIterable() {
    }

    public static Func1<RealmResults<User>, Observable<User>> getInstance() {
        return instance;
    }

    @Override
    public Observable<User> call(RealmResults<User> caches) {
        return Observable.from(caches);
    }
}
