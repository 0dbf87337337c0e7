/*
 * Runs the same uid-matched User query as the holder-bound function, but with no holder and no
 * loading toggle. It is exposed as one shared, stateless instance. Each call still opens a
 * separate default Realm, which is closed when that call's observable is unsubscribed.
 */
package com.obbetra.melo.recyclerviews.holders;

import com.obbetra.melo.models.realm.User;

import io.realm.RealmResults;
import rx.Observable;
import rx.functions.Action0;
import rx.functions.Func1;

final class LoginVoidFunction implements Func1<Void, Observable<RealmResults<User>>> {

    private static final LoginVoidFunction INSTANCE = new LoginVoidFunction();

    private LoginVoidFunction() {}

    public static Func1<Void, Observable<RealmResults<User>>> getInstance() {
        return INSTANCE;
    }

    @Override public Observable<RealmResults<User>> call(Void o) {
        final io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        return realm.where(User.class).equalTo("uid", com.obbetra.melo.utils.AppPreferences.getUserId()).findAll().asObservable()
                .doOnUnsubscribe(new Action0() {
                    @Override public void call() {
                        realm.close();
                    }
                });
    }
}
