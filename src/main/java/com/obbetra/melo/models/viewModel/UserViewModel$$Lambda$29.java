/*
 * A Realm transaction carrying a view model and a Date. Its body is
 * UserViewModel._lambda$onDateSet$44, called with both and the Realm instance passed to execute.
 */
package com.obbetra.melo.models.viewModel;

import io.realm.Realm;

import java.util.Date;

final /* synthetic */ class UserViewModel$$Lambda$29 implements Realm.Transaction {
    private final UserViewModel arg$1;
    /**
     * The Date reference is stored as given. A caller mutating that Date before Realm runs execute
     * would change what the transaction sees.
     */
    private final Date arg$2;

    private UserViewModel$$Lambda$29(UserViewModel userViewModel, Date date) {
        this.arg$1 = userViewModel;
        this.arg$2 = date;
    }

    public static Realm.Transaction lambdaFactory$(UserViewModel userViewModel, Date date) {
        return new UserViewModel$$Lambda$29(userViewModel, date);
    }

    @Override
    public void execute(Realm realm) {
        UserViewModel._lambda$onDateSet$44(this.arg$1, this.arg$2, realm);
    }
}
