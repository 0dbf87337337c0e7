/*
 * Holds a UserViewModel$1 watcher and serves as the success action of its name check. It passes
 * each Void item to _lambda$onTextChanged$2.
 */
package com.obbetra.melo.models.viewModel;

import rx.functions.Action1;

final class UserViewModel$1$$Lambda$3 implements Action1 {
    private final UserViewModel$1 arg$1;

    private UserViewModel$1$$Lambda$3(UserViewModel$1 userViewModel$1) {
        this.arg$1 = userViewModel$1;
    }

    public static Action1 lambdaFactory$(UserViewModel$1 userViewModel$1) {
        return new UserViewModel$1$$Lambda$3(userViewModel$1);
    }

    @Override
    public void call(Object obj) {
        // The item carries no data; only the fact that it arrived matters.
        UserViewModel$1._lambda$onTextChanged$2(this.arg$1, (Void) obj);
    }
}
