/*
 * Error callback, used by UnlockMatchDialog's unlock request, that passes the Throwable to
 * NetworkErrorHandler first and logs it second, the reverse of RecordErrorAction's order.
 */
package com.obbetra.melo.uis;

import com.obbetra.melo.utils.Logger;
import com.obbetra.melo.utils.NetworkErrorHandler;

import rx.functions.Action1;

final class ThrowableLogAction implements Action1 {
    private static final ThrowableLogAction instance = new ThrowableLogAction();

    private ThrowableLogAction() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object throwable) {
        NetworkErrorHandler.handleError((Throwable) throwable);
        Logger.logException((Throwable) throwable);
    }
}
