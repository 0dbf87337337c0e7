/*
 * An RxJava two-argument function that combines a ResponseUser and a String into the result of
 * UserViewModel._lambda$addImage$27. The view model captured at creation is passed first.
 */
package com.obbetra.melo.models.viewModel;

import com.obbetra.melo.networks.trash.ResponseUser;

import rx.functions.Func2;

final /* synthetic */ class UserViewModel$$Lambda$17 implements Func2 {
    private final UserViewModel arg$1;

    private UserViewModel$$Lambda$17(UserViewModel userViewModel) {
        this.arg$1 = userViewModel;
    }

    public static Func2 lambdaFactory$(UserViewModel userViewModel) {
        return new UserViewModel$$Lambda$17(userViewModel);
    }

    @Override
    public Object call(Object first, Object second) {
        // The first value must be a ResponseUser and the second a String, because argument order
        // decides which cast each value meets.
        return UserViewModel._lambda$addImage$27(this.arg$1, (ResponseUser) first, (String) second);
    }
}
