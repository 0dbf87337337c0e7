/*
 * Error handler for a login Rx chain: for any throwable it first clears the holder's loading
 * state, then passes the error to onLoginError.
 */
package com.obbetra.melo.recyclerviews.holders;

import rx.functions.Action1;

final class LoginErrorAction implements Action1<Throwable> {
    private final LoginViewHolder mHolder;

    private LoginErrorAction(LoginViewHolder holder) {
        mHolder = holder;
    }

    public static Action1<Throwable> create(LoginViewHolder holder) {
        return new LoginErrorAction(holder);
    }

    @Override public void call(Throwable throwable) {
        mHolder.setLoading(false);
        mHolder.onLoginError(throwable);
    }
}
