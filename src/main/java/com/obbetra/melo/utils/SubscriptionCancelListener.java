/*
 * Unsubscribes the given Subscriber when its dialog is cancelled; ProgressObservableAction uses it
 * for cancelable dialogs, so cancelling ends the subscription and runs the dismiss action added to
 * it.
 */
package com.obbetra.melo.utils;

import android.content.DialogInterface;

import rx.Subscriber;

final class SubscriptionCancelListener implements DialogInterface.OnCancelListener {
    private final Subscriber subscriber;

    private SubscriptionCancelListener(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    public static DialogInterface.OnCancelListener create(Subscriber subscriber) {
        return new SubscriptionCancelListener(subscriber);
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        subscriber.unsubscribe();
    }
}
