/*
 * Turns a Facebook access token into the app's User. The token is exchanged for a session, then
 * the user is fetched and stored. The whole chain is wrapped by
 * ProgressDialogUtils.withProgressMessage with the Login string.
 */
package com.obbetra.melo.utils;

import android.app.Activity;

import com.facebook.AccessToken;
import com.obbetra.melo.R;
import com.obbetra.melo.models.realm.User;

import rx.Observable;
import rx.functions.Func1;

final class FacebookLoginMapper implements Func1<AccessToken, Observable<User>> {
    private final UserRepository owner;

    private final Activity activity;

    private FacebookLoginMapper(UserRepository owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    public static Func1<AccessToken, Observable<User>> create(UserRepository owner, Activity activity) {
        return new FacebookLoginMapper(owner, activity);
    }

    @Override
    public Observable<User> call(AccessToken accessToken) {
        // onErrorResumeNext sits outside the wrapper, so a failure in either the exchange or the
        // fetch ends in an empty completion instead of onError.
        return ProgressDialogUtils.withProgressMessage(Observable.just(accessToken).flatMap(FacebookTokenRequester.create(owner)).flatMap(UserLoader.create(owner)), activity, activity.getString(R.string.Login), true).onErrorResumeNext(EmptyOnError.getInstance());
    }
}
