/*
 * A Realm transaction holding a view model and a boxed Integer. Its body is
 * UserViewModel._lambda$null$36, called with both and the Realm instance passed to execute.
 */
package com.obbetra.melo.models.viewModel;

import io.realm.Realm;

final /* synthetic */ class UserViewModel$$Lambda$33 implements Realm.Transaction {
    private final UserViewModel arg$1;
    /**
     * The value is stored as Integer, not int, so a null is carried through to the static method
     * unchanged.
     */
    private final Integer arg$2;

    private UserViewModel$$Lambda$33(UserViewModel userViewModel, Integer num) {
        this.arg$1 = userViewModel;
        this.arg$2 = num;
    }

    public static Realm.Transaction lambdaFactory$(UserViewModel userViewModel, Integer num) {
        return new UserViewModel$$Lambda$33(userViewModel, num);
    }

    @Override
    public void execute(Realm realm) {
        UserViewModel._lambda$null$36(this.arg$1, this.arg$2, realm);
    }
}
