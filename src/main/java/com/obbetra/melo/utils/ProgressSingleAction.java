package com.obbetra.melo.utils;

import android.app.ProgressDialog;
import android.content.Context;

import rx.Single;
import rx.SingleSubscriber;
import rx.subscriptions.Subscriptions;

/**
 * Single counterpart of ProgressObservableAction: shows a ProgressDialog while the wrapped Single
 * runs, dismisses it on unsubscription, and unsubscribes on cancel when cancelable. Unlike the
 * Observable version, it subscribes the source before showing the dialog.
 */
final class ProgressSingleAction implements Single.OnSubscribe {
    private final Context context;
    private final Single single;
    private final boolean cancelable;
    private final String message;

    private ProgressSingleAction(Context context, String message, boolean cancelable, Single single) {
        this.context = context;
        this.message = message;
        this.cancelable = cancelable;
        this.single = single;
    }

    public static Single.OnSubscribe create(Context context, String message, boolean cancelable,
                                 Single single) {
        return new ProgressSingleAction(context, message, cancelable, single);
    }

    @Override
    public void call(Object o) {
        SingleSubscriber subscriber = (SingleSubscriber) o;
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        if (cancelable) {
            progressDialog.setOnCancelListener(SingleUnsubscribeOnCancel.create(subscriber));
        }
        subscriber.add(Subscriptions.create(SingleProgressDismissAction.create(progressDialog)));
        if (single != null) {
            single.subscribe(subscriber);
        }
        // Showing the dialog only while still subscribed keeps it from appearing after its dismiss
        // action has already run, as when the Single finishes during subscribe.
        if (!subscriber.isUnsubscribed()) {
            progressDialog.show();
        }
    }
}
