/*
 * Shares one stateless Action1 that casts each error it receives to Throwable and passes it to
 * NetworkErrorHandler.handleError. getInstance returns that same instance on every call.
 */
package com.obbetra.melo.fragments;

import com.obbetra.melo.utils.NetworkErrorHandler;
import rx.functions.Action1;

final class ErrorLogAction2 implements Action1 {

    private static final ErrorLogAction2 INSTANCE = new ErrorLogAction2();

    private ErrorLogAction2() {}

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object throwable) {
        NetworkErrorHandler.handleError((Throwable) throwable);
    }
}
