/*
 * Turns a dialog click into a call to UserViewModel._lambda$null$20. It passes the view model and
 * String captured at creation, then the dialog and the clicked index.
 */
package com.obbetra.melo.models.viewModel;

import android.content.DialogInterface;

final /* synthetic */ class UserViewModel$$Lambda$38 implements DialogInterface.OnClickListener {
    private final UserViewModel arg$1;
    private final String arg$2;

    private UserViewModel$$Lambda$38(UserViewModel userViewModel, String str) {
        this.arg$1 = userViewModel;
        // The String is fixed when the listener is built, so each listener keeps the value it was
        // created with.
        this.arg$2 = str;
    }

    public static DialogInterface.OnClickListener lambdaFactory$(UserViewModel userViewModel, String str) {
        return new UserViewModel$$Lambda$38(userViewModel, str);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        UserViewModel._lambda$null$20(this.arg$1, this.arg$2, dialogInterface, i);
    }
}
