package com.obbetra.melo.fragments;

import io.realm.Realm;
import io.realm.ar;

final class TodaySetListFragmentTransaction implements Realm.Transaction {

    /**
     * Captures the results object rather than a fragment, so execute depends only on it and the
     * realm passed in.
     */
    private final ar results;

    private TodaySetListFragmentTransaction(ar results) {
        this.results = results;
    }

    public static Realm.Transaction create(ar results) {
        return new TodaySetListFragmentTransaction(results);
    }

    @Override
    public void execute(Realm realm) {
        TodaySetListFragment.access$2500(results, realm);
    }
}
