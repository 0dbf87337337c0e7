/*
 * An RxJava Func1 that maps each Void event to the result of
 * UserViewModel._lambda$onCheckValidation$17, which it calls with the Profile captured at
 * creation.
 */
package com.obbetra.melo.models.viewModel;

import com.obbetra.melo.models.Profile;

import rx.functions.Func1;

final /* synthetic */ class UserViewModel$$Lambda$11 implements Func1 {
    private final Profile arg$1;

    private UserViewModel$$Lambda$11(Profile profile) {
        this.arg$1 = profile;
    }

    public static Func1 lambdaFactory$(Profile profile) {
        return new UserViewModel$$Lambda$11(profile);
    }

    @Override
    public Object call(Object obj) {
        // A Void reference can only be null, so the event carries no data of its own.
        return UserViewModel._lambda$onCheckValidation$17(this.arg$1, (Void) obj);
    }
}
