/*
 * A stateless Func1 that extracts the code from each ResponseCode by calling getCode. No view
 * model is involved.
 */
package com.obbetra.melo.models.viewModel;

import com.obbetra.melo.networks.trash.ResponseCode;

import rx.functions.Func1;

final /* synthetic */ class UserViewModel$$Lambda$30 implements Func1 {
    private static final UserViewModel$$Lambda$30 instance = new UserViewModel$$Lambda$30();

    private UserViewModel$$Lambda$30() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        // A null element throws NullPointerException at getCode, and an element of any other type
        // fails the cast.
        return ((ResponseCode) obj).getCode();
    }
}
