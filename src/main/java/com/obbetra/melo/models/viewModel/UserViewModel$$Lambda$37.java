/*
 * A Realm transaction that carries a view model and a Photo. It runs UserViewModel._lambda$null$26
 * with them and the Realm instance passed to execute.
 */
package com.obbetra.melo.models.viewModel;

import com.obbetra.melo.models.realm.Photo;

import io.realm.Realm;

final /* synthetic */ class UserViewModel$$Lambda$37 implements Realm.Transaction {
    private final UserViewModel arg$1;
    private final Photo arg$2;

    private UserViewModel$$Lambda$37(UserViewModel userViewModel, Photo photo) {
        this.arg$1 = userViewModel;
        // Both are held by reference until execute runs.
        this.arg$2 = photo;
    }

    public static Realm.Transaction lambdaFactory$(UserViewModel userViewModel, Photo photo) {
        return new UserViewModel$$Lambda$37(userViewModel, photo);
    }

    @Override
    public void execute(Realm realm) {
        UserViewModel._lambda$null$26(this.arg$1, this.arg$2, realm);
    }
}
