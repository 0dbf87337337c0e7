/*
 * A stateless Func1 that maps a Throwable to the result of UserViewModel._lambda$onSwapImage$39.
 */
package com.obbetra.melo.models.viewModel;

import rx.functions.Func1;

final /* synthetic */ class UserViewModel$$Lambda$24 implements Func1 {
    /**
     * It holds no state, so this single instance is shared by every caller of lambdaFactory$.
     */
    private static final UserViewModel$$Lambda$24 instance = new UserViewModel$$Lambda$24();

    private UserViewModel$$Lambda$24() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return UserViewModel._lambda$onSwapImage$39((Throwable) obj);
    }
}
