/*
 * Holds a UserViewModel$1 watcher and acts as the filter step of its name check. Each String goes
 * to _lambda$onTextChanged$0, and the Boolean it returns is passed back.
 */
package com.obbetra.melo.models.viewModel;

import rx.functions.Func1;

final class UserViewModel$1$$Lambda$1 implements Func1 {
    private final UserViewModel$1 arg$1;

    private UserViewModel$1$$Lambda$1(UserViewModel$1 userViewModel$1) {
        this.arg$1 = userViewModel$1;
    }

    public static Func1 lambdaFactory$(UserViewModel$1 userViewModel$1) {
        return new UserViewModel$1$$Lambda$1(userViewModel$1);
    }

    @Override
    public Object call(Object obj) {
        // A false result drops the text, so the flatMap step never sees it.
        return UserViewModel$1._lambda$onTextChanged$0(this.arg$1, (String) obj);
    }
}
