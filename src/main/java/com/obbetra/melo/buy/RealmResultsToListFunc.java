/*
 * Stateless filter predicate that lets a RealmResults through only once its data is loaded, so an
 * async query emits nothing while pending. It returns a Boolean, not a list.
 */
package com.obbetra.melo.buy;

import io.realm.RealmResults;

import rx.functions.Func1;

final class RealmResultsToListFunc implements Func1 {
    private static final RealmResultsToListFunc INSTANCE = new RealmResultsToListFunc();

    private RealmResultsToListFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return ((RealmResults) o).isLoaded();
    }
}
