/*
 * A Realm transaction holding only a User. Its body is UserViewModel._lambda$null$18, called with
 * that User and the Realm instance that Realm passes to execute.
 */
package com.obbetra.melo.models.viewModel;

import com.obbetra.melo.models.realm.User;

import io.realm.Realm;

final /* synthetic */ class UserViewModel$$Lambda$39 implements Realm.Transaction {
    private final User arg$1;

    private UserViewModel$$Lambda$39(User user) {
        this.arg$1 = user;
    }

    public static Realm.Transaction lambdaFactory$(User user) {
        return new UserViewModel$$Lambda$39(user);
    }

    @Override
    public void execute(Realm realm) {
        UserViewModel._lambda$null$18(this.arg$1, realm);
    }
}
