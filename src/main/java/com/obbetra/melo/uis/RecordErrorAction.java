/*
 * Shared error callback for RecordDialog that logs the Throwable and then passes it to
 * NetworkErrorHandler; a non-Throwable argument fails the cast first.
 */
package com.obbetra.melo.uis;

import com.obbetra.melo.utils.Logger;
import com.obbetra.melo.utils.NetworkErrorHandler;

import rx.functions.Action1;

final class RecordErrorAction implements Action1 {
    private static final RecordErrorAction instance = new RecordErrorAction();

    private RecordErrorAction() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object throwable) {
        Logger.logException((Throwable)throwable);
        NetworkErrorHandler.handleError((Throwable)throwable);
    }
}
