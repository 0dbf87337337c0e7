/*
 * Provides one shared Action1 that casts its argument to Throwable and passes it to
 * UserViewModel._lambda$onClickImage$10. Any other argument type fails the cast.
 */
package com.obbetra.melo.models.viewModel;

import rx.functions.Action1;

final class UserViewModel$$Lambda$5 implements Action1 {
    private static final UserViewModel$$Lambda$5 instance = new UserViewModel$$Lambda$5();

    private UserViewModel$$Lambda$5() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        UserViewModel._lambda$onClickImage$10((Throwable) obj);
    }
}
