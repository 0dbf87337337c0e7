/*
 * An RxJava three-argument function bound to a view model. It forwards the Boolean, String and
 * AlertDialog.Builder it receives, in that order, to
 * UserViewModel._lambda$getChangePictureObservable$21 and returns that method's result.
 */
package com.obbetra.melo.models.viewModel;

import android.support.v7.app.AlertDialog;

import rx.functions.Func3;

final /* synthetic */ class UserViewModel$$Lambda$13 implements Func3 {
    private final UserViewModel arg$1;

    private UserViewModel$$Lambda$13(UserViewModel userViewModel) {
        this.arg$1 = userViewModel;
    }

    public static Func3 lambdaFactory$(UserViewModel userViewModel) {
        return new UserViewModel$$Lambda$13(userViewModel);
    }

    @Override
    public Object call(Object first, Object second, Object third) {
        // Positions matter: the first slot must receive a Boolean, the second a String and the
        // third a Builder, or the casts throw.
        return UserViewModel._lambda$getChangePictureObservable$21(this.arg$1, (Boolean) first, (String) second, (AlertDialog.Builder) third);
    }
}
