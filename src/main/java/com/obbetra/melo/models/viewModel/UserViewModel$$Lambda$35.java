/*
 * A Realm transaction holding only a Photo. Its execute runs UserViewModel._lambda$null$31 with
 * that Photo and the Realm instance Realm supplies.
 */
package com.obbetra.melo.models.viewModel;

import com.obbetra.melo.models.realm.Photo;

import io.realm.Realm;

final /* synthetic */ class UserViewModel$$Lambda$35 implements Realm.Transaction {
    private final Photo arg$1;

    private UserViewModel$$Lambda$35(Photo photo) {
        this.arg$1 = photo;
    }

    public static Realm.Transaction lambdaFactory$(Photo photo) {
        return new UserViewModel$$Lambda$35(photo);
    }

    @Override
    public void execute(Realm realm) {
        UserViewModel._lambda$null$31(this.arg$1, realm);
    }
}
