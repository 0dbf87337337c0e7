/*
 * Provides one shared Func1 with no state. It casts each item to Photo and returns whatever
 * UserViewModel._lambda$null$1 gives back for it.
 */
package com.obbetra.melo.models.viewModel;

import com.obbetra.melo.models.realm.Photo;

import rx.functions.Func1;

final class UserViewModel$$Lambda$41 implements Func1 {
    private static final UserViewModel$$Lambda$41 instance = new UserViewModel$$Lambda$41();

    private UserViewModel$$Lambda$41() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        // An argument that is not a Photo makes the cast throw ClassCastException.
        return UserViewModel._lambda$null$1((Photo) obj);
    }
}
