/*
 * Step of the Facebook login chain. It makes the token the SDK's current one, then trades it with
 * the server through exchangeFacebookToken and emits what that call emits.
 */
package com.obbetra.melo.utils;

import com.facebook.AccessToken;

import rx.Observable;
import rx.functions.Func1;

final class FacebookTokenRequester implements Func1<AccessToken, Observable<String>> {
    private final UserRepository owner;

    private FacebookTokenRequester(UserRepository owner) {
        this.owner = owner;
    }

    public static Func1<AccessToken, Observable<String>> create(UserRepository owner) {
        return new FacebookTokenRequester(owner);
    }

    @Override
    public Observable<String> call(AccessToken accessToken) {
        // The token is set before the exchange, so the SDK holds it even if the server call fails.
        AccessToken.setCurrentAccessToken(accessToken);
        return owner.exchangeFacebookToken(accessToken);
    }
}
