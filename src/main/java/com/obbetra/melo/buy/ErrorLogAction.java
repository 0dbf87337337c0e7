/*
 * Rx error callback that casts the error to Throwable and passes it to NetworkErrorHandler. It
 * holds no state, so one shared instance serves every subscriber.
 */
package com.obbetra.melo.buy;

import com.obbetra.melo.utils.NetworkErrorHandler;

import rx.functions.Action1;

final class ErrorLogAction implements Action1 {
    private static final ErrorLogAction INSTANCE = new ErrorLogAction();

    private ErrorLogAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        final Throwable throwable = (Throwable) o;
        NetworkErrorHandler.handleError(throwable);
    }
}
