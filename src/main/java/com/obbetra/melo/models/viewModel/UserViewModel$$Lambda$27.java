/*
 * An RxJava Action1 that hands each String to UserViewModel._lambda$onClickActivateCode$42 along
 * with the captured view model. It returns nothing, so it only performs the call.
 */
package com.obbetra.melo.models.viewModel;

import rx.functions.Action1;

final /* synthetic */ class UserViewModel$$Lambda$27 implements Action1 {
    private final UserViewModel arg$1;

    private UserViewModel$$Lambda$27(UserViewModel userViewModel) {
        this.arg$1 = userViewModel;
    }

    /**
     * Each call makes a new object bound to the given view model.
     */
    public static Action1 lambdaFactory$(UserViewModel userViewModel) {
        return new UserViewModel$$Lambda$27(userViewModel);
    }

    @Override
    public void call(Object obj) {
        UserViewModel._lambda$onClickActivateCode$42(this.arg$1, (String) obj);
    }
}
