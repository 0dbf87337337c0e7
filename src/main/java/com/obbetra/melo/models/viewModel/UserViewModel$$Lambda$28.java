/*
 * An Action1 that passes each Throwable to UserViewModel._lambda$onClickActivateCode$43, together
 * with the view model captured when it was made, and returns nothing.
 */
package com.obbetra.melo.models.viewModel;

import rx.functions.Action1;

final /* synthetic */ class UserViewModel$$Lambda$28 implements Action1 {
    private final UserViewModel arg$1;

    private UserViewModel$$Lambda$28(UserViewModel userViewModel) {
        this.arg$1 = userViewModel;
    }

    public static Action1 lambdaFactory$(UserViewModel userViewModel) {
        return new UserViewModel$$Lambda$28(userViewModel);
    }

    @Override
    public void call(Object obj) {
        // Any value that is not a Throwable throws ClassCastException here.
        UserViewModel._lambda$onClickActivateCode$43(this.arg$1, (Throwable) obj);
    }
}
