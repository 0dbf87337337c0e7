/*
 * Success callback for RecordDialog's confirm stream; it ignores the emitted value and dismisses
 * the dialog, which in turn destroys its view model.
 */
package com.obbetra.melo.uis;

import rx.functions.Action1;

final class RecordDismissAction implements Action1 {
    public static Action1 create(RecordDialog dialog) {
        return new RecordDismissAction(dialog);
    }

    private final RecordDialog dialog;

    private RecordDismissAction(RecordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void call(Object user) {
        dialog.dismiss();
    }
}
