/*
 * Maps each String to the result of UserViewModel._lambda$onClickActivateCode$41 for the view
 * model captured at creation.
 */
package com.obbetra.melo.models.viewModel;

import rx.functions.Func1;

final /* synthetic */ class UserViewModel$$Lambda$26 implements Func1 {
    private final UserViewModel arg$1;

    private UserViewModel$$Lambda$26(UserViewModel userViewModel) {
        this.arg$1 = userViewModel;
    }

    public static Func1 lambdaFactory$(UserViewModel userViewModel) {
        return new UserViewModel$$Lambda$26(userViewModel);
    }

    @Override
    public Object call(Object obj) {
        // A null element passes the cast unchanged and reaches the static method as null.
        return UserViewModel._lambda$onClickActivateCode$41(this.arg$1, (String) obj);
    }
}
