/*
 * A Realm transaction holding only a Photo. Its body is
 * UserViewModel._lambda$onClickRemoveImage$33, run with that Photo and the Realm instance that
 * Realm passes to execute.
 */
package com.obbetra.melo.models.viewModel;

import com.obbetra.melo.models.realm.Photo;

import io.realm.Realm;

final /* synthetic */ class UserViewModel$$Lambda$21 implements Realm.Transaction {
    private final Photo arg$1;

    private UserViewModel$$Lambda$21(Photo photo) {
        this.arg$1 = photo;
    }

    public static Realm.Transaction lambdaFactory$(Photo photo) {
        return new UserViewModel$$Lambda$21(photo);
    }

    @Override
    public void execute(Realm realm) {
        UserViewModel._lambda$onClickRemoveImage$33(this.arg$1, realm);
    }
}
