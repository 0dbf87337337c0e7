/*
 * A stateless Func1 that takes an Observable and returns the result of
 * UserViewModel._lambda$onClickImage$8 for it.
 */
package com.obbetra.melo.models.viewModel;

import rx.Observable;
import rx.functions.Func1;

final /* synthetic */ class UserViewModel$$Lambda$3 implements Func1 {
    /**
     * No state is captured, so one static instance is reused by every caller.
     */
    private static final UserViewModel$$Lambda$3 instance = new UserViewModel$$Lambda$3();

    private UserViewModel$$Lambda$3() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return UserViewModel._lambda$onClickImage$8((Observable) obj);
    }
}
