/*
 * Turns a dialog click into a call to UserViewModel._lambda$onClickHeight$16. It hands over the
 * view model and the NumberPicker captured when the listener was built, plus the dialog and the
 * clicked index.
 */
package com.obbetra.melo.models.viewModel;

import android.content.DialogInterface;
import android.widget.NumberPicker;

final /* synthetic */ class UserViewModel$$Lambda$10 implements DialogInterface.OnClickListener {
    private final UserViewModel arg$1;
    private final NumberPicker arg$2;

    private UserViewModel$$Lambda$10(UserViewModel userViewModel, NumberPicker numberPicker) {
        this.arg$1 = userViewModel;
        this.arg$2 = numberPicker;
    }

    /**
     * Both references are fixed at creation, so the listener always forwards the picker it was
     * built with.
     */
    public static DialogInterface.OnClickListener lambdaFactory$(UserViewModel userViewModel, NumberPicker numberPicker) {
        return new UserViewModel$$Lambda$10(userViewModel, numberPicker);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        UserViewModel._lambda$onClickHeight$16(this.arg$1, this.arg$2, dialogInterface, i);
    }
}
