/*
 * Dismisses the given ProgressDialog when called; ProgressSingleAction attaches it to a
 * SingleSubscriber so that unsubscribing closes the dialog.
 */
package com.obbetra.melo.utils;

import android.app.ProgressDialog;

import rx.functions.Action0;

final class SingleProgressDismissAction implements Action0 {
    private final ProgressDialog progressDialog;

    private SingleProgressDismissAction(ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    public static Action0 create(ProgressDialog progressDialog) {
        return new SingleProgressDismissAction(progressDialog);
    }

    @Override
    public void call() {
        progressDialog.dismiss();
    }
}
