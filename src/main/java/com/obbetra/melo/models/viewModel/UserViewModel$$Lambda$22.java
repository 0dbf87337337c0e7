/*
 * Maps a Throwable to the result of UserViewModel._lambda$onClickRemoveImage$34 for the captured
 * view model.
 */
package com.obbetra.melo.models.viewModel;

import rx.functions.Func1;

final /* synthetic */ class UserViewModel$$Lambda$22 implements Func1 {
    private final UserViewModel arg$1;

    private UserViewModel$$Lambda$22(UserViewModel userViewModel) {
        this.arg$1 = userViewModel;
    }

    public static Func1 lambdaFactory$(UserViewModel userViewModel) {
        return new UserViewModel$$Lambda$22(userViewModel);
    }

    @Override
    public Object call(Object obj) {
        // Because this error mapper needs the view model, each factory call makes a new object,
        // unlike the stateless ones that share a single instance.
        return UserViewModel._lambda$onClickRemoveImage$34(this.arg$1, (Throwable) obj);
    }
}
