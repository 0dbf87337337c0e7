/*
 * Combines a ResponseUser and a String into the result of UserViewModel._lambda$changeImage$32,
 * passing first the view model captured by lambdaFactory$.
 */
package com.obbetra.melo.models.viewModel;

import com.obbetra.melo.networks.trash.ResponseUser;

import rx.functions.Func2;

final /* synthetic */ class UserViewModel$$Lambda$20 implements Func2 {
    private final UserViewModel arg$1;

    private UserViewModel$$Lambda$20(UserViewModel userViewModel) {
        this.arg$1 = userViewModel;
    }

    public static Func2 lambdaFactory$(UserViewModel userViewModel) {
        return new UserViewModel$$Lambda$20(userViewModel);
    }

    @Override
    public Object call(Object first, Object second) {
        // A value of any other type in either position throws ClassCastException here, not inside
        // the static method.
        return UserViewModel._lambda$changeImage$32(this.arg$1, (ResponseUser) first, (String) second);
    }
}
