/*
 * A Realm transaction built from a Photo and a Uri only, with no view model. Its body is
 * UserViewModel._lambda$changeImage$28, called with both values and the Realm instance that Realm
 * passes to execute.
 */
package com.obbetra.melo.models.viewModel;

import android.net.Uri;

import com.obbetra.melo.models.realm.Photo;

import io.realm.Realm;

final /* synthetic */ class UserViewModel$$Lambda$18 implements Realm.Transaction {
    private final Photo arg$1;
    private final Uri arg$2;

    private UserViewModel$$Lambda$18(Photo photo, Uri uri) {
        this.arg$1 = photo;
        this.arg$2 = uri;
    }

    public static Realm.Transaction lambdaFactory$(Photo photo, Uri uri) {
        return new UserViewModel$$Lambda$18(photo, uri);
    }

    @Override
    public void execute(Realm realm) {
        UserViewModel._lambda$changeImage$28(this.arg$1, this.arg$2, realm);
    }
}
