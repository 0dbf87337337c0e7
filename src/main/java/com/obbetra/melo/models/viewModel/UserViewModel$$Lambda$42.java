/*
 * Binds a UserViewModel, a Context and a View into a Func1. Its call casts the argument to Photo
 * and returns what UserViewModel._lambda$null$6 yields for the three captured values and that
 * photo.
 */
package com.obbetra.melo.models.viewModel;

import android.content.Context;
import android.view.View;

import com.obbetra.melo.models.realm.Photo;

import rx.functions.Func1;

final class UserViewModel$$Lambda$42 implements Func1 {
    private final UserViewModel arg$1;
    private final Context arg$2;
    private final View arg$3;

    private UserViewModel$$Lambda$42(UserViewModel userViewModel, Context context, View view) {
        this.arg$1 = userViewModel;
        this.arg$2 = context;
        this.arg$3 = view;
    }

    /**
     * Builds a fresh instance on every call, since the captured context and view are fixed for the
     * life of each one.
     */
    public static Func1 lambdaFactory$(UserViewModel userViewModel, Context context, View view) {
        return new UserViewModel$$Lambda$42(userViewModel, context, view);
    }

    @Override
    public Object call(Object obj) {
        return UserViewModel._lambda$null$6(this.arg$1, this.arg$2, this.arg$3, (Photo) obj);
    }
}
