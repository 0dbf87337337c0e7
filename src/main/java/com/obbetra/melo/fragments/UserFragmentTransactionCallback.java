package com.obbetra.melo.fragments;

import io.realm.Realm;

/**
 * Runs after an asynchronous Realm transaction succeeds and then calls loadCard on the bound
 * UserFragment. It is not called when the transaction fails.
 */
final class UserFragmentTransactionCallback implements Realm.Transaction.OnSuccess {

    private final UserFragment fragment;

    private UserFragmentTransactionCallback(UserFragment fragment) {
        this.fragment = fragment;
    }

    public static Realm.Transaction.OnSuccess create(UserFragment fragment) {
        return new UserFragmentTransactionCallback(fragment);
    }

    @Override
    public void onSuccess() {
        fragment.loadCard();
    }
}
