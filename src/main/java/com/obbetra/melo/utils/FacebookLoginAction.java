/*
 * Runs a Facebook login on subscribe and reports the outcome to the subscriber: on success an
 * access token and then completion, on cancel completion alone, and on failure an error. It
 * registers its callback with the helper's CallbackManager before starting login with a fixed list
 * of read permissions.
 */
package com.obbetra.melo.utils;

import android.app.Activity;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

import rx.Observable;
import rx.Subscriber;

final class FacebookLoginAction implements Observable.OnSubscribe {
    private final FacebookLoginHelper helper;
    private final Activity activity;

    private FacebookLoginAction(FacebookLoginHelper helper, Activity activity) {
        this.helper = helper;
        this.activity = activity;
    }

    public static Observable.OnSubscribe create(FacebookLoginHelper helper, Activity activity) {
        return new FacebookLoginAction(helper, activity);
    }

    @Override
    public void call(Object o) {
        final Subscriber subscriber = (Subscriber) o;

        // Registered before the login starts, so the login result has a callback to reach.
        LoginManager.getInstance().registerCallback(helper.getCallbackManager(),
                new FacebookCallback<LoginResult>() {

                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        subscriber.onNext(loginResult.getAccessToken());
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onCancel() {
                        // Cancel completes without emitting, so subscribers see an empty stream.
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(FacebookException e) {
                        // Only the message is passed on; the Facebook exception's type and stack
                        // trace are not.
                        Throwable exception = new Throwable(e.getMessage());
                        subscriber.onError(exception);
                    }
                }
        );

        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList(
                "email",
                "public_profile",
                "user_birthday",
                "user_education_history",
                "user_friends",
                "user_likes",
                "user_location",
                "user_photos",
                "user_work_history"));
    }
}
