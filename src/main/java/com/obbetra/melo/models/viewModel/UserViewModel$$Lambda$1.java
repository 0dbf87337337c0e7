package com.obbetra.melo.models.viewModel;

import io.realm.ak;
import io.realm.u;
import io.realm.v;

/**
 * Forwards change notifications to the view model it was built with.
 */
final /* synthetic */ class UserViewModel$$Lambda$1 implements v {
    private final UserViewModel arg$1;

    private UserViewModel$$Lambda$1(UserViewModel userViewModel) {
        this.arg$1 = userViewModel;
    }

    public static v lambdaFactory$(UserViewModel userViewModel) {
        return new UserViewModel$$Lambda$1(userViewModel);
    }

    @Override
    public void onChange(Object obj, u changes) {
        // This cast fails with ClassCastException if the item has another type.
        UserViewModel._lambda$initPhotos$0(this.arg$1, (ak) obj, changes);
    }
}
