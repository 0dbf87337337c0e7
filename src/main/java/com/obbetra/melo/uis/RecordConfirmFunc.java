/*
 * flatMap step for RecordDialog's click: turns the emitted Context into whatever the dialog's view
 * model returns from confirm.
 */
package com.obbetra.melo.uis;

import android.content.Context;

import rx.functions.Func1;

final class RecordConfirmFunc implements Func1 {
    public static Func1 create(RecordDialog dialog) {
        return new RecordConfirmFunc(dialog);
    }

    private final RecordDialog dialog;

    private RecordConfirmFunc(RecordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public Object call(Object context) {
        // Reads dialog.viewModel at call time, so it sees the field's current value.
        return dialog.viewModel.confirm((Context) context);
    }
}
