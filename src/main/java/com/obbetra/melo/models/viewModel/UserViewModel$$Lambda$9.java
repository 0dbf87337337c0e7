/*
 * Packs a UserViewModel and a chosen Gender into a Realm.Transaction. Its execute forwards both,
 * together with the Realm it runs on, to UserViewModel._lambda$onCheckedGender$14.
 */
package com.obbetra.melo.models.viewModel;

import com.obbetra.melo.enums.Gender;

import io.realm.Realm;

final class UserViewModel$$Lambda$9 implements Realm.Transaction {
    private final UserViewModel arg$1;
    private final Gender arg$2;

    private UserViewModel$$Lambda$9(UserViewModel userViewModel, Gender gender) {
        this.arg$1 = userViewModel;
        this.arg$2 = gender;
    }

    public static Realm.Transaction lambdaFactory$(UserViewModel userViewModel, Gender gender) {
        return new UserViewModel$$Lambda$9(userViewModel, gender);
    }

    /**
     * Realm calls this inside a write transaction, so writes made here commit together or are
     * cancelled if an exception escapes.
     */
    @Override
    public void execute(Realm realm) {
        UserViewModel._lambda$onCheckedGender$14(this.arg$1, this.arg$2, realm);
    }
}
