/*
 * A Realm transaction carrying a view model and a Photo. Its body is
 * UserViewModel._lambda$null$35, run with both and the Realm instance passed to execute.
 */
package com.obbetra.melo.models.viewModel;

import com.obbetra.melo.models.realm.Photo;

import io.realm.Realm;

final /* synthetic */ class UserViewModel$$Lambda$31 implements Realm.Transaction {
    private final UserViewModel arg$1;
    private final Photo arg$2;

    /**
     * Both references are kept as given until Realm runs execute.
     */
    private UserViewModel$$Lambda$31(UserViewModel userViewModel, Photo photo) {
        this.arg$1 = userViewModel;
        this.arg$2 = photo;
    }

    public static Realm.Transaction lambdaFactory$(UserViewModel userViewModel, Photo photo) {
        return new UserViewModel$$Lambda$31(userViewModel, photo);
    }

    @Override
    public void execute(Realm realm) {
        UserViewModel._lambda$null$35(this.arg$1, this.arg$2, realm);
    }
}
