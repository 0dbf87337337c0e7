/*
 * Shared holder for Facebook login setup. On first use it sets the app id from resources, creates
 * the CallbackManager that FacebookLoginAction registers with, and sets the LoginManager's
 * audience and native-with-fallback behavior. loginWithFacebook returns a lazy Observable, so
 * login starts only on subscribe.
 */
package com.obbetra.melo.utils;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.login.DefaultAudience;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.obbetra.melo.R;
import com.obbetra.melo.application.LLabApp;

import rx.Observable;

public class FacebookLoginHelper {

    private static FacebookLoginHelper instance;
    private static final Object lock = new Object();

    private CallbackManager callbackManager;

    private FacebookLoginHelper() {
        initFacebookSdk();

        callbackManager = CallbackManager.Factory.create();
        LoginManager loginManager = LoginManager.getInstance();
        loginManager.setDefaultAudience(DefaultAudience.EVERYONE);
        loginManager.setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK);
    }

    public CallbackManager getCallbackManager() {
        return callbackManager;
    }

    /**
     * Built lazily, once; the second null check under the lock keeps two threads from both
     * constructing it.
     */
    public static FacebookLoginHelper getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new FacebookLoginHelper();
                }
            }
        }
        return instance;
    }

    private void initFacebookSdk() {
        FacebookSdk.setApplicationId(LLabApp.getInstance().getString(R.string.fb_app_id));
    }

    public void logOut() {
        LoginManager.getInstance().logOut();
    }

    /**
     * Each subscription starts a new login that uses this helper's CallbackManager.
     */
    public Observable<AccessToken> loginWithFacebook(Activity activity) {
        return Observable.create(FacebookLoginAction.create(this, activity));
    }
}
