package com.obbetra.melo.fragments;

import rx.functions.Action1;

/**
 * Shares one stateless Action1 that casts each error to Throwable and passes it to the static
 * UserFragment.onUserDetailError. No fragment instance is involved.
 */
final class UserFragmentErrorAction implements Action1 {

    private static final UserFragmentErrorAction INSTANCE = new UserFragmentErrorAction();

    private UserFragmentErrorAction() {}

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object throwable) {
        UserFragment.onUserDetailError((Throwable) throwable);
    }
}
