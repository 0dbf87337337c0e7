/*
 * A stateless Func1 that maps a Throwable to the result of UserViewModel._lambda$addImage$24.
 */
package com.obbetra.melo.models.viewModel;

import rx.functions.Func1;

final /* synthetic */ class UserViewModel$$Lambda$16 implements Func1 {
    /**
     * Nothing is captured, so one shared instance serves every caller and lambdaFactory$ returns
     * it each time.
     */
    private static final UserViewModel$$Lambda$16 instance = new UserViewModel$$Lambda$16();

    private UserViewModel$$Lambda$16() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return UserViewModel._lambda$addImage$24((Throwable) obj);
    }
}
