/*
 * Joins a ResponseUser and two Strings into the result of UserViewModel._lambda$onSwapImage$40,
 * passing the captured view model first.
 */
package com.obbetra.melo.models.viewModel;

import com.obbetra.melo.networks.trash.ResponseUser;

import rx.functions.Func3;

final /* synthetic */ class UserViewModel$$Lambda$25 implements Func3 {
    private final UserViewModel arg$1;

    private UserViewModel$$Lambda$25(UserViewModel userViewModel) {
        this.arg$1 = userViewModel;
    }

    public static Func3 lambdaFactory$(UserViewModel userViewModel) {
        return new UserViewModel$$Lambda$25(userViewModel);
    }

    @Override
    public Object call(Object first, Object second, Object third) {
        // The two String slots have the same type, so the casts cannot catch them arriving in
        // swapped order. The sources must match the parameter order of _lambda$onSwapImage$40.
        return UserViewModel._lambda$onSwapImage$40(this.arg$1, (ResponseUser) first, (String) second, (String) third);
    }
}
