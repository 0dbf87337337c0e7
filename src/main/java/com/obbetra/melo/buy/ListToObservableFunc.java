/*
 * Stateless flatMap function that turns a RealmResults into an Observable emitting each element in
 * order; any other input throws ClassCastException.
 */
package com.obbetra.melo.buy;

import io.realm.RealmResults;

import rx.Observable;
import rx.functions.Func1;

final class ListToObservableFunc implements Func1 {
    private static final ListToObservableFunc INSTANCE = new ListToObservableFunc();

    private ListToObservableFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return Observable.from((Iterable) (RealmResults) o);
    }
}
