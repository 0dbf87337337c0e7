/*
 * Success handler for a login Rx chain that forwards each emitted User to the holder's
 * onUserLoggedIn, and keeps a reference to the holder for as long as it lives.
 */
package com.obbetra.melo.recyclerviews.holders;

import com.obbetra.melo.models.realm.User;

import rx.functions.Action1;

final class LoginUserAction implements Action1<User> {

    private final LoginViewHolder mHolder;

    private LoginUserAction(LoginViewHolder holder) {
        mHolder = holder;
    }

    public static Action1<User> create(LoginViewHolder holder) {
        return new LoginUserAction(holder);
    }

    @Override public void call(User user) {
        mHolder.onUserLoggedIn(user);
    }
}
