/*
 * Dismisses the given ProgressDialog when called; ProgressObservableAction attaches it to a
 * subscriber so that unsubscribing closes the dialog.
 */
package com.obbetra.melo.utils;

import android.app.ProgressDialog;

import rx.functions.Action0;

final class ProgressDismissAction implements Action0 {
    private final ProgressDialog progressDialog;

    private ProgressDismissAction(ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    public static Action0 create(ProgressDialog progressDialog) {
        return new ProgressDismissAction(progressDialog);
    }

    @Override
    public void call() {
        progressDialog.dismiss();
    }
}
