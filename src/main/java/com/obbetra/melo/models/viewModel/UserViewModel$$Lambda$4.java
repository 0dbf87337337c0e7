/*
 * A stateless Action1 that hands each AlertDialog.Builder to UserViewModel._lambda$onClickImage$9
 * and returns nothing.
 */
package com.obbetra.melo.models.viewModel;

import rx.functions.Action1;

final /* synthetic */ class UserViewModel$$Lambda$4 implements Action1 {
    /**
     * Nothing is captured, so the one static instance is shared by all callers.
     */
    private static final UserViewModel$$Lambda$4 instance = new UserViewModel$$Lambda$4();

    private UserViewModel$$Lambda$4() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        UserViewModel._lambda$onClickImage$9((android.support.v7.app.AlertDialog.Builder) obj);
    }
}
