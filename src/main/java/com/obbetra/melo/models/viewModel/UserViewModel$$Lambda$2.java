/*
 * An RxJava two-argument function that pairs an Integer with a Context and returns what
 * UserViewModel._lambda$onClickImage$7 gives for them. The view model and View fixed at creation
 * are passed along as well.
 */
package com.obbetra.melo.models.viewModel;

import android.content.Context;
import android.view.View;

import rx.functions.Func2;

final /* synthetic */ class UserViewModel$$Lambda$2 implements Func2 {
    private final UserViewModel arg$1;
    private final View arg$2;

    private UserViewModel$$Lambda$2(UserViewModel userViewModel, View view) {
        this.arg$1 = userViewModel;
        this.arg$2 = view;
    }

    public static Func2 lambdaFactory$(UserViewModel userViewModel, View view) {
        return new UserViewModel$$Lambda$2(userViewModel, view);
    }

    @Override
    public Object call(Object first, Object second) {
        // The captured view model and View go before the two emitted values, matching the
        // parameter order of _lambda$onClickImage$7.
        return UserViewModel._lambda$onClickImage$7(this.arg$1, this.arg$2, (Integer) first, (Context) second);
    }
}
