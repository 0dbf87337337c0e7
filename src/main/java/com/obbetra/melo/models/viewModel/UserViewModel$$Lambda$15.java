/*
 * Wraps UserViewModel._lambda$addImage$23 as a Realm transaction. It holds the view model, a
 * string and a Uri until Realm calls execute with its Realm instance.
 */
package com.obbetra.melo.models.viewModel;

import android.net.Uri;

import io.realm.Realm;

final /* synthetic */ class UserViewModel$$Lambda$15 implements Realm.Transaction {
    private final UserViewModel arg$1;
    private final String arg$2;
    private final Uri arg$3;

    /**
     * All three references are captured when the transaction is built, so reassigning the caller's
     * variables afterwards does not affect it.
     */
    private UserViewModel$$Lambda$15(UserViewModel userViewModel, String str, Uri uri) {
        this.arg$1 = userViewModel;
        this.arg$2 = str;
        this.arg$3 = uri;
    }

    public static Realm.Transaction lambdaFactory$(UserViewModel userViewModel, String str, Uri uri) {
        return new UserViewModel$$Lambda$15(userViewModel, str, uri);
    }

    @Override
    public void execute(Realm realm) {
        UserViewModel._lambda$addImage$23(this.arg$1, this.arg$2, this.arg$3, realm);
    }
}
