/*
 * On each subscribe, shows a ProgressDialog and passes the subscriber on to the wrapped
 * Observable, so the source's events reach the caller directly. The dialog's dismissal is tied to
 * the subscriber's unsubscription. A cancelable dialog unsubscribes when cancelled.
 */
package com.obbetra.melo.utils;

import android.app.ProgressDialog;
import android.content.Context;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.Subscriptions;

final class ProgressObservableAction implements Observable.OnSubscribe {
    private final Context context;
    private final Observable observable;
    private final boolean cancelable;
    private final String message;

    private ProgressObservableAction(Context context, String message, boolean cancelable, Observable observable) {
        this.context = context;
        this.message = message;
        this.cancelable = cancelable;
        this.observable = observable;
    }

    public static Observable.OnSubscribe create(Context context, String message, boolean cancelable,
                                   Observable observable) {
        return new ProgressObservableAction(context, message, cancelable, observable);
    }

    @Override
    public void call(Object o) {
        Subscriber subscriber = (Subscriber) o;
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        if (cancelable) {
            progressDialog.setOnCancelListener(SubscriptionCancelListener.create(subscriber));
        }
        // Added before show and before the source is subscribed, so a source that ends
        // synchronously still dismisses the dialog.
        subscriber.add(Subscriptions.create(ProgressDismissAction.create(progressDialog)));
        progressDialog.show();
        // With a null source, the dialog stays up until the subscriber is unsubscribed.
        if (observable != null) {
            observable.subscribe(subscriber);
        }
    }
}
