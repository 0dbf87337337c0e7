/*
 * flatMap step of the Facebook login chain. Once a session exists it fetches the current user; the
 * incoming string is not used.
 */
package com.obbetra.melo.utils;

import com.obbetra.melo.models.realm.User;

import rx.Observable;
import rx.functions.Func1;

final class UserLoader implements Func1<String, Observable<User>> {
    private final UserRepository owner;

    private UserLoader(UserRepository owner) {
        this.owner = owner;
    }

    public static Func1<String, Observable<User>> create(UserRepository owner) {
        return new UserLoader(owner);
    }

    @Override
    public Observable<User> call(String userId) {
        return owner.fetchUser();
    }
}
