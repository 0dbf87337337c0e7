/*
 * Packages a view model, two strings and two ints as a Realm transaction whose body is
 * UserViewModel._lambda$onSwitch$22. Realm calls execute with the Realm instance the transaction
 * runs on, and that instance is passed last.
 */
package com.obbetra.melo.models.viewModel;

import io.realm.Realm;

final /* synthetic */ class UserViewModel$$Lambda$14 implements Realm.Transaction {
    private final UserViewModel arg$1;
    private final String arg$2;
    private final String arg$3;
    private final int arg$4;
    private final int arg$5;

    /**
     * The two String and the two int parameters are stored and forwarded strictly in order.
     * Swapping two of the same type would still compile, so callers must keep the parameter order
     * of _lambda$onSwitch$22.
     */
    private UserViewModel$$Lambda$14(UserViewModel userViewModel, String firstString, String secondString, int firstInt, int secondInt) {
        this.arg$1 = userViewModel;
        this.arg$2 = firstString;
        this.arg$3 = secondString;
        this.arg$4 = firstInt;
        this.arg$5 = secondInt;
    }

    public static Realm.Transaction lambdaFactory$(UserViewModel userViewModel, String firstString, String secondString, int firstInt, int secondInt) {
        return new UserViewModel$$Lambda$14(userViewModel, firstString, secondString, firstInt, secondInt);
    }

    @Override
    public void execute(Realm realm) {
        UserViewModel._lambda$onSwitch$22(this.arg$1, this.arg$2, this.arg$3, this.arg$4, this.arg$5, realm);
    }
}
