/*
 * An RxJava Func1 that maps each ResponseUser to what UserViewModel._lambda$onCompleted$19 returns
 * for it, passing along the view model captured by lambdaFactory$.
 */
package com.obbetra.melo.models.viewModel;

import com.obbetra.melo.networks.trash.ResponseUser;

import rx.functions.Func1;

final /* synthetic */ class UserViewModel$$Lambda$12 implements Func1 {
    private final UserViewModel arg$1;

    private UserViewModel$$Lambda$12(UserViewModel userViewModel) {
        this.arg$1 = userViewModel;
    }

    public static Func1 lambdaFactory$(UserViewModel userViewModel) {
        return new UserViewModel$$Lambda$12(userViewModel);
    }

    @Override
    public Object call(Object obj) {
        // The raw interface supplies an Object, so any value that is not a ResponseUser fails here
        // with ClassCastException before the static method runs.
        return UserViewModel._lambda$onCompleted$19(this.arg$1, (ResponseUser) obj);
    }
}
