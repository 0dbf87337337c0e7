package com.obbetra.melo.models.viewModel;

import rx.functions.Action1;

/**
 * Holds no state, so there is one shared instance. The argument must be an
 * android.support.v7.app.AlertDialog.Builder, or the cast throws.
 */
final class UserViewModel$$Lambda$44 implements Action1 {
    private static final UserViewModel$$Lambda$44 instance = new UserViewModel$$Lambda$44();

    private UserViewModel$$Lambda$44() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        UserViewModel._lambda$null$2((android.support.v7.app.AlertDialog.Builder) obj);
    }
}
