package com.obbetra.melo.fragments;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * Packages a RealmResults for a Realm write: when Realm runs execute inside its transaction, the
 * captured results and that Realm go to TodaySetListFragment.deleteResults.
 */
final class TodaySetListFragmentTransaction implements Realm.Transaction {

    private final RealmResults results;

    private TodaySetListFragmentTransaction(RealmResults results) {
        this.results = results;
    }

    public static Realm.Transaction create(RealmResults results) {
        return new TodaySetListFragmentTransaction(results);
    }

    @Override
    public void execute(Realm realm) {
        TodaySetListFragment.deleteResults(results, realm);
    }
}
