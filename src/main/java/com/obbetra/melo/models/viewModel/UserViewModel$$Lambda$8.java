/*
 * Packs a UserViewModel and an EditText into a Realm.Transaction. Its execute forwards both,
 * together with the Realm it runs on, to UserViewModel._lambda$onFocusChange$13.
 */
package com.obbetra.melo.models.viewModel;

import android.widget.EditText;

import io.realm.Realm;

final class UserViewModel$$Lambda$8 implements Realm.Transaction {
    private final UserViewModel arg$1;
    private final EditText arg$2;

    private UserViewModel$$Lambda$8(UserViewModel userViewModel, EditText editText) {
        this.arg$1 = userViewModel;
        this.arg$2 = editText;
    }

    public static Realm.Transaction lambdaFactory$(UserViewModel userViewModel, EditText editText) {
        return new UserViewModel$$Lambda$8(userViewModel, editText);
    }

    /**
     * Realm calls this inside a write transaction, so writes made here commit together or are
     * cancelled if an exception escapes.
     */
    @Override
    public void execute(Realm realm) {
        UserViewModel._lambda$onFocusChange$13(this.arg$1, this.arg$2, realm);
    }
}
