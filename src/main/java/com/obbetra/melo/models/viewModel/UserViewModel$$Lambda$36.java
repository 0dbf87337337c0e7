/*
 * A Realm transaction built from a view model, an int and a Photo. Its body is
 * UserViewModel._lambda$null$25, called with those three values and the Realm instance given to
 * execute.
 */
package com.obbetra.melo.models.viewModel;

import com.obbetra.melo.models.realm.Photo;

import io.realm.Realm;

final /* synthetic */ class UserViewModel$$Lambda$36 implements Realm.Transaction {
    private final UserViewModel arg$1;
    /**
     * A primitive copy fixed at creation, so the transaction uses the value the caller held when
     * lambdaFactory$ ran.
     */
    private final int arg$2;
    private final Photo arg$3;

    private UserViewModel$$Lambda$36(UserViewModel userViewModel, int i, Photo photo) {
        this.arg$1 = userViewModel;
        this.arg$2 = i;
        this.arg$3 = photo;
    }

    public static Realm.Transaction lambdaFactory$(UserViewModel userViewModel, int i, Photo photo) {
        return new UserViewModel$$Lambda$36(userViewModel, i, photo);
    }

    @Override
    public void execute(Realm realm) {
        UserViewModel._lambda$null$25(this.arg$1, this.arg$2, this.arg$3, realm);
    }
}
