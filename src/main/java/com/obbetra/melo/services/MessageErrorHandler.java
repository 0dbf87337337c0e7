/*
 * Error fallback for the message-send request. It reports the throwable to NetworkErrorHandler and
 * returns null, so onErrorReturn emits null and MessageResultHandler marks the message failed.
 */
package com.obbetra.melo.services;

import com.obbetra.melo.utils.NetworkErrorHandler;

import rx.functions.Func1;

final class MessageErrorHandler implements Func1 {
    private static final MessageErrorHandler INSTANCE = new MessageErrorHandler();

    private MessageErrorHandler() {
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
