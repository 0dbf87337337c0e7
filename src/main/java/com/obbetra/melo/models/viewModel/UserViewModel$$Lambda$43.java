/*
 * Turns a dialog button click into a call to UserViewModel._lambda$null$5. The view model,
 * Context, Photo and View are chosen when the listener is made, and the dialog and clicked button
 * index are passed on unchanged.
 */
package com.obbetra.melo.models.viewModel;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.obbetra.melo.models.realm.Photo;

final class UserViewModel$$Lambda$43 implements DialogInterface.OnClickListener {
    private final UserViewModel arg$1;
    private final Context arg$2;
    private final Photo arg$3;
    private final View arg$4;

    private UserViewModel$$Lambda$43(UserViewModel userViewModel, Context context, Photo photo, View view) {
        this.arg$1 = userViewModel;
        this.arg$2 = context;
        this.arg$3 = photo;
        this.arg$4 = view;
    }

    /**
     * The photo is fixed at creation, so a dialog shown for another photo needs its own listener.
     */
    public static DialogInterface.OnClickListener lambdaFactory$(UserViewModel userViewModel, Context context, Photo photo, View view) {
        return new UserViewModel$$Lambda$43(userViewModel, context, photo, view);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The index i is whatever the dialog reports for the pressed button.
        UserViewModel._lambda$null$5(this.arg$1, this.arg$2, this.arg$3, this.arg$4, dialogInterface, i);
    }
}
