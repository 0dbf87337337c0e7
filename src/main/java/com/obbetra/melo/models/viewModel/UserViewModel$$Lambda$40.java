/*
 * Wraps a UserViewModel and a NumberPicker in a Realm.Transaction. When Realm runs execute inside
 * a write transaction, it hands both captured values and that Realm to
 * UserViewModel._lambda$null$15.
 */
package com.obbetra.melo.models.viewModel;

import android.widget.NumberPicker;

import io.realm.Realm;

final class UserViewModel$$Lambda$40 implements Realm.Transaction {
    private final UserViewModel arg$1;
    private final NumberPicker arg$2;

    private UserViewModel$$Lambda$40(UserViewModel userViewModel, NumberPicker numberPicker) {
        this.arg$1 = userViewModel;
        this.arg$2 = numberPicker;
    }

    /**
     * Builds a new instance on every call, because the captured view model and picker can differ
     * between uses.
     */
    public static Realm.Transaction lambdaFactory$(UserViewModel userViewModel, NumberPicker numberPicker) {
        return new UserViewModel$$Lambda$40(userViewModel, numberPicker);
    }

    @Override
    public void execute(Realm realm) {
        UserViewModel._lambda$null$15(this.arg$1, this.arg$2, realm);
    }
}
