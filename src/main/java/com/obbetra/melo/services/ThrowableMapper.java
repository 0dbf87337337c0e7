/*
 * Error fallback for the report request. It reports the throwable to NetworkErrorHandler and
 * returns null, so ReportResultMapper sees a null response instead of an error.
 */
package com.obbetra.melo.services;

import com.obbetra.melo.utils.NetworkErrorHandler;

import rx.functions.Func1;

final class ThrowableMapper implements Func1 {

    private static final ThrowableMapper INSTANCE = new ThrowableMapper();

    private ThrowableMapper() {
        // Prevent outside initialization.
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object throwable) {
        // The cast holds because onErrorReturn passes in the upstream Throwable.
        NetworkErrorHandler.handleError((Throwable) throwable);
        return null;
    }
}
