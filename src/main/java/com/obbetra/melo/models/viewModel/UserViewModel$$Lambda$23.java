/*
 * Combines a ResponseUser and a String into the result of
 * UserViewModel._lambda$onClickRemoveImage$38, passing the captured view model ahead of them.
 */
package com.obbetra.melo.models.viewModel;

import com.obbetra.melo.networks.trash.ResponseUser;

import rx.functions.Func2;

final /* synthetic */ class UserViewModel$$Lambda$23 implements Func2 {
    private final UserViewModel arg$1;

    private UserViewModel$$Lambda$23(UserViewModel userViewModel) {
        this.arg$1 = userViewModel;
    }

    public static Func2 lambdaFactory$(UserViewModel userViewModel) {
        return new UserViewModel$$Lambda$23(userViewModel);
    }

    @Override
    public Object call(Object first, Object second) {
        // The casts follow argument position, so the ResponseUser must arrive in the first slot
        // and the String in the second.
        return UserViewModel._lambda$onClickRemoveImage$38(this.arg$1, (ResponseUser) first, (String) second);
    }
}
