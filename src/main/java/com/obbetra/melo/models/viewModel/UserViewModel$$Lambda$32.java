/*
 * An Action1 that forwards each Integer to UserViewModel._lambda$null$37, together with the view
 * model and String captured at creation.
 */
package com.obbetra.melo.models.viewModel;

import rx.functions.Action1;

final /* synthetic */ class UserViewModel$$Lambda$32 implements Action1 {
    private final UserViewModel arg$1;
    private final String arg$2;

    private UserViewModel$$Lambda$32(UserViewModel userViewModel, String str) {
        this.arg$1 = userViewModel;
        this.arg$2 = str;
    }

    public static Action1 lambdaFactory$(UserViewModel userViewModel, String str) {
        return new UserViewModel$$Lambda$32(userViewModel, str);
    }

    @Override
    public void call(Object obj) {
        // The captured values come before the emitted Integer, matching the static method's
        // parameter order. A null Integer passes the cast as null.
        UserViewModel._lambda$null$37(this.arg$1, this.arg$2, (Integer) obj);
    }
}
