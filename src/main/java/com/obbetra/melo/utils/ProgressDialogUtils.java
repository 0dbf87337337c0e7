/*
 * Wraps Observables and Singles so that a ProgressDialog shows while they run and is dismissed
 * when the subscription ends. The shorter overloads fill in the default progress_popup message,
 * and withProgress also makes the dialog non-cancelable. Every path ends in
 * ProgressObservableAction or ProgressSingleAction.
 */
package com.obbetra.melo.utils;

import android.app.Dialog;
import android.content.Context;

import com.obbetra.melo.R;

import rx.Observable;
import rx.Single;

public class ProgressDialogUtils {

    /**
     * Returns false for a null dialog rather than throwing.
     */
    public static boolean isShowing(Dialog dialog) {
        return dialog != null && dialog.isShowing();
    }

    public static <T> Observable<T> withProgress(Observable<T> observable, Context context) {
        return withProgressCancelable(observable, context, false);
    }

    public static <T> Observable<T> withProgressCancelable(Observable<T> observable, Context context, boolean cancelable) {
        return withProgressMessage(observable, context,
                context.getString(R.string.progress_popup),
                cancelable);
    }

    public static <T> Observable<T> withProgressMessage(Observable<T> observable, Context context, String message, boolean cancelable) {
        // Nothing is shown until the result is subscribed; each subscription gets its own dialog.
        return Observable.create(ProgressObservableAction.create(context, message, cancelable, observable));
    }

    public static <T> Single<T> withProgressSingle(Single<T> single, Context context, boolean cancelable) {
        return withProgressSingleMessage(single, context,
                context.getString(R.string.progress_popup),
                cancelable);
    }

    public static <T> Single<T> withProgressSingleMessage(Single<T> single, Context context, String message, boolean cancelable) {
        return Single.create(ProgressSingleAction.create(context, message, cancelable, single));
    }
}
