/*
 * Turns a trigger signal into a live Realm query for the User whose uid matches the stored user
 * id, and puts the holder into its loading state first. Each call opens its own default Realm
 * instance. The returned observable closes that instance only when it is unsubscribed, so
 * subscribers must unsubscribe to release it.
 */
package com.obbetra.melo.recyclerviews.holders;

import com.obbetra.melo.models.realm.User;

import io.realm.RealmResults;
import rx.Observable;
import rx.functions.Action0;
import rx.functions.Func1;

final class LoginHolderVoidFunction implements Func1<Void, Observable<RealmResults<User>>> {

    private final LoginViewHolder mHolder;

    private LoginHolderVoidFunction(LoginViewHolder holder) {
        mHolder = holder;
    }

    public static Func1<Void, Observable<RealmResults<User>>> create(LoginViewHolder holder) {
        return new LoginHolderVoidFunction(holder);
    }

    @Override public Observable<RealmResults<User>> call(Void o) {
        mHolder.setLoading(true);
        final io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        return realm.where(User.class).equalTo("uid", com.obbetra.melo.utils.AppPreferences.getUserId()).findAll().asObservable()
                .doOnUnsubscribe(new Action0() {
                    @Override public void call() {
                        realm.close();
                    }
                });
    }

}
