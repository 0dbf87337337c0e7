/*
 * Unsubscribes the given SingleSubscriber when its dialog is cancelled; in ProgressSingleAction
 * this ends the subscription and runs the dismiss action added to it.
 */
package com.obbetra.melo.utils;

import android.content.DialogInterface;

import rx.SingleSubscriber;

final class SingleUnsubscribeOnCancel implements DialogInterface.OnCancelListener {
    private final SingleSubscriber subscriber;

    private SingleUnsubscribeOnCancel(SingleSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    public static DialogInterface.OnCancelListener create(SingleSubscriber subscriber) {
        return new SingleUnsubscribeOnCancel(subscriber);
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        subscriber.unsubscribe();
    }
}
