/*
 * Turns a dialog click into a call to UserViewModel._lambda$null$4. It passes the UserViewModel
 * and Photo captured at creation, plus the dialog and the clicked button index.
 */
package com.obbetra.melo.models.viewModel;

import android.content.DialogInterface;

import com.obbetra.melo.models.realm.Photo;

final class UserViewModel$$Lambda$46 implements DialogInterface.OnClickListener {
    private final UserViewModel arg$1;
    private final Photo arg$2;

    private UserViewModel$$Lambda$46(UserViewModel userViewModel, Photo photo) {
        this.arg$1 = userViewModel;
        this.arg$2 = photo;
    }

    /**
     * Unlike the shared stateless handlers, this one holds a photo, so every call builds a new
     * instance.
     */
    public static DialogInterface.OnClickListener lambdaFactory$(UserViewModel userViewModel, Photo photo) {
        return new UserViewModel$$Lambda$46(userViewModel, photo);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        UserViewModel._lambda$null$4(this.arg$1, this.arg$2, dialogInterface, i);
    }
}
