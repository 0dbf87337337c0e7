package com.obbetra.melo.fragments;

import com.obbetra.melo.models.realm.User;
import io.realm.ObjectChangeSet;
import io.realm.RealmObjectChangeListener;

/**
 * Listens for changes to a single Realm User object. onChange forwards the updated user and its
 * ObjectChangeSet, which reports the changed fields or a deletion, together with the bound
 * UserFragment, to UserFragment.onUserChanged.
 */
final class UserFragmentRealmChangeListener implements RealmObjectChangeListener<User> {

    private final UserFragment fragment;

    private UserFragmentRealmChangeListener(UserFragment fragment) {
        this.fragment = fragment;
    }

    public static RealmObjectChangeListener<User> create(UserFragment fragment) {
        return new UserFragmentRealmChangeListener(fragment);
    }

    @Override
    public void onChange(User user, ObjectChangeSet changeSet) {
        UserFragment.onUserChanged(fragment, user, changeSet);
    }
}
