/*
 * Adapts a Realm change notification for one ArchiveFragment: when the watched results change,
 * onChange casts them to RealmResults and hands them, with the fragment, to
 * ArchiveFragment.onArchiveCardsChanged.
 */
package com.obbetra.melo.fragments;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

final class ArchiveFragmentChangeListener implements RealmChangeListener {

    private final ArchiveFragment fragment;

    private ArchiveFragmentChangeListener(ArchiveFragment fragment) {
        this.fragment = fragment;
    }

    public static RealmChangeListener create(ArchiveFragment fragment) {
        return new ArchiveFragmentChangeListener(fragment);
    }

    @Override
    public void onChange(Object results) {
        ArchiveFragment.onArchiveCardsChanged(fragment, (RealmResults) results);
    }
}
