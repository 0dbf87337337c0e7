package com.obbetra.melo.utils;

import com.obbetra.melo.models.realm.User;

import io.realm.Realm;
import rx.functions.Func1;

/**
 * Maps each user through realm.copyFromRealm using the realm given at creation, which must remain
 * open.
 */
final class RealmUserCopier implements Func1<User, User> {
    private final Realm realm;

    private RealmUserCopier(Realm realm) {
        this.realm = realm;
    }

    public static Func1<User, User> create(Realm realm) {
        return new RealmUserCopier(realm);
    }

    @Override
    public User call(User user) {
        return realm.copyFromRealm(user);
    }
}
