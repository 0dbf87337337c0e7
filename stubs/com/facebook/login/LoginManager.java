// Stand-in for com.facebook.login.LoginManager (Facebook SDK, a sign-in service that cannot be
// reached here). Plain: no Facebook app or web dialog is shown. logInWithReadPermissions finishes
// at once, on the main thread, through the CallbackManager the callback was registered with, as if
// the login screen had returned: the account is chosen by the System property
// "melo.facebook.token" (the token string; default "local-facebook-token"); set to "" the user
// cancels. logOut forgets the current token.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.internal.CallbackManagerImpl;

import java.util.Collection;
import java.util.Collections;

public class LoginManager {

    public static final String TOKEN_PROPERTY = "melo.facebook.token";
    public static final String DEFAULT_TOKEN = "local-facebook-token";

    private static volatile LoginManager instance;

    /**
     * This stub only stores the audience and behavior and they change nothing; in the Facebook SDK
     * they shape the login request.
     */
    private DefaultAudience defaultAudience = DefaultAudience.FRIENDS;
    private LoginBehavior loginBehavior = LoginBehavior.NATIVE_WITH_FALLBACK;
    private CallbackManagerImpl callbackManager;
    private AccessToken pendingToken;

    LoginManager() {
    }

    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

    public LoginManager setDefaultAudience(DefaultAudience defaultAudience) {
        this.defaultAudience = defaultAudience;
        return this;
    }

    public LoginManager setLoginBehavior(LoginBehavior loginBehavior) {
        this.loginBehavior = loginBehavior;
        return this;
    }

    public synchronized void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        // In this stub a CallbackManager of another type fails with a ClassCastException, whereas
        // the SDK throws FacebookException.
        this.callbackManager = (CallbackManagerImpl) callbackManager;
        this.callbackManager.registerCallback(CallbackManagerImpl.LOGIN_REQUEST_CODE, new CallbackManagerImpl.Callback() {
            @Override
            public boolean onActivityResult(int resultCode, Intent data) {
                AccessToken token = takePendingToken();
                if (resultCode == Activity.RESULT_OK && token != null) {
                    AccessToken.setCurrentAccessToken(token);
                    callback.onSuccess(new LoginResult(token));
                } else {
                    callback.onCancel();
                }
                return true;
            }
        });
    }

    /**
     * This stub does not check the permissions, while the SDK throws FacebookException when a
     * publish permission is passed here.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        String tokenString = System.getProperty(TOKEN_PROPERTY, DEFAULT_TOKEN);
        final CallbackManagerImpl target;
        synchronized (this) {
            pendingToken = tokenString.isEmpty() ? null
                    : new AccessToken(tokenString, FacebookSdk.getApplicationId(),
                    permissions != null ? permissions : Collections.<String>emptyList());
            target = callbackManager;
        }
        final int resultCode = tokenString.isEmpty() ? Activity.RESULT_CANCELED : Activity.RESULT_OK;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    target.onActivityResult(CallbackManagerImpl.LOGIN_REQUEST_CODE, resultCode, null);
                }
            });
        }
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    private synchronized AccessToken takePendingToken() {
        AccessToken token = pendingToken;
        pendingToken = null;
        return token;
    }
}
