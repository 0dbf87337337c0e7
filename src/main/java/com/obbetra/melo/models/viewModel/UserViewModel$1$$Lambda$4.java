/*
 * Holds a UserViewModel$1 watcher and serves as the error action of its name check. It casts the
 * failure to Throwable and passes it to _lambda$onTextChanged$3.
 */
package com.obbetra.melo.models.viewModel;

import rx.functions.Action1;

final class UserViewModel$1$$Lambda$4 implements Action1 {
    private final UserViewModel$1 arg$1;

    private UserViewModel$1$$Lambda$4(UserViewModel$1 userViewModel$1) {
        this.arg$1 = userViewModel$1;
    }

    public static Action1 lambdaFactory$(UserViewModel$1 userViewModel$1) {
        return new UserViewModel$1$$Lambda$4(userViewModel$1);
    }

    @Override
    public void call(Object obj) {
        // Without this action, an error in the chain would have no handler here.
        UserViewModel$1._lambda$onTextChanged$3(this.arg$1, (Throwable) obj);
    }
}
