/*
 * A stateless Func1 that maps a Throwable to the result of UserViewModel._lambda$changeImage$29.
 */
package com.obbetra.melo.models.viewModel;

import rx.functions.Func1;

final /* synthetic */ class UserViewModel$$Lambda$19 implements Func1 {
    /**
     * Nothing is captured, so the single static instance is reused for every lambdaFactory$ call.
     */
    private static final UserViewModel$$Lambda$19 instance = new UserViewModel$$Lambda$19();

    private UserViewModel$$Lambda$19() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return UserViewModel._lambda$changeImage$29((Throwable) obj);
    }
}
