/*
 * Holds a UserViewModel$1 watcher and acts as the flatMap step of its name check. It maps each
 * String that passes the filter to the Observable from _lambda$onTextChanged$1.
 */
package com.obbetra.melo.models.viewModel;

import rx.functions.Func1;

final class UserViewModel$1$$Lambda$2 implements Func1 {
    private final UserViewModel$1 arg$1;

    private UserViewModel$1$$Lambda$2(UserViewModel$1 userViewModel$1) {
        this.arg$1 = userViewModel$1;
    }

    public static Func1 lambdaFactory$(UserViewModel$1 userViewModel$1) {
        return new UserViewModel$1$$Lambda$2(userViewModel$1);
    }

    @Override
    public Object call(Object obj) {
        // The returned Observable's items feed the success action, and its error feeds the error
        // action.
        return UserViewModel$1._lambda$onTextChanged$1(this.arg$1, (String) obj);
    }
}
