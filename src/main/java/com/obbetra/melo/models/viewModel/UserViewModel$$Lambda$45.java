/*
 * Provides one stateless, shared Action1 that casts its argument to Throwable and passes it to
 * UserViewModel._lambda$null$3. This fits an RxJava error callback.
 */
package com.obbetra.melo.models.viewModel;

import rx.functions.Action1;

final class UserViewModel$$Lambda$45 implements Action1 {
    private static final UserViewModel$$Lambda$45 instance = new UserViewModel$$Lambda$45();

    private UserViewModel$$Lambda$45() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        UserViewModel._lambda$null$3((Throwable) obj);
    }
}
