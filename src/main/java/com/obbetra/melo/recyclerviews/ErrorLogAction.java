/*
 * One shared RxJava error callback: it casts the received object to Throwable and passes it to
 * NetworkErrorHandler.
 */
package com.obbetra.melo.recyclerviews;

import com.obbetra.melo.utils.NetworkErrorHandler;

import rx.functions.Action1;

final class ErrorLogAction implements Action1
{

    private static final ErrorLogAction INSTANCE = new ErrorLogAction();

    private ErrorLogAction()
    {

    }

    public static Action1 get()
    {
        return INSTANCE;
    }

    @Override
    final public void call(Object o)
    {
        // The argument must be a Throwable, or the cast throws.
        NetworkErrorHandler.handleError((Throwable) o);
    }
}
