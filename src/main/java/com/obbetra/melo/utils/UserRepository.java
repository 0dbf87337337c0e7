/*
 * Loads the user from the server or from the local Realm, and runs the Facebook login. Login flows
 * through FacebookLoginHelper, FacebookLoginMapper, FacebookTokenRequester and
 * exchangeFacebookToken, then UserLoader and fetchUser, whose UserExtractor stores the result.
 * Each of the two APIElement requests is built on first use and reused afterwards.
 */
package com.obbetra.melo.utils;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.facebook.AccessToken;
import com.obbetra.melo.networks.APIElement;
import com.obbetra.melo.networks.ApiExecutor;
import com.obbetra.melo.networks.enums.APIType;
import com.obbetra.melo.networks.trash.ResponseUser;
import com.obbetra.melo.models.SessionInfo;
import com.obbetra.melo.models.realm.User;

import io.realm.Realm;
import rx.Observable;

public class UserRepository {
    private final ApiExecutor apiClient;
    private APIElement<SessionInfo> sessionRequest;
    private APIElement<ResponseUser> userRequest;
    public UserRepository(ApiExecutor apiClient){
        this.apiClient = apiClient;
    }

    @NonNull
    public final Observable<User> fetchUser() {
        if(userRequest == null)
         userRequest = new APIElement<>(APIType.USER);

        return apiClient.execute(userRequest).map(UserExtractor.getInstance());
    }

    public Observable<User> loadUserFromRealm(@NonNull Realm realm, String userId){
        // findAllAsync first emits results that are still loading, and the isLoaded filter drops
        // those. Each loaded user is detached with copyFromRealm, so realm must stay open. The
        // stream is live and emits again whenever the data changes.
        return realm.where(User.class).equalTo("uid", userId).findAllAsync().asObservable().filter(ResultsToObservable.getInstance()).flatMap(ResultsToIterable.getInstance()).map(RealmUserCopier.create(realm));
    }

    public Observable<User> loginWithFacebook(@NonNull Activity activity) {
        return FacebookLoginHelper.getInstance().loginWithFacebook(activity).flatMap(FacebookLoginMapper.create(this, activity));
    }

    @NonNull
    Observable<String> exchangeFacebookToken(@NonNull AccessToken accessToken) {
        if(sessionRequest == null)
            sessionRequest = new APIElement<>(APIType.SIGN_FB);

        // The body is built as JSON, with the token taken from the SDK access token.
        JsonObjectBuilder json = new JsonObjectBuilder()
                .put("client_id", "YOUR_CLIENT_ID")
                .put("client_secret", "YOUR_CLIENT_SECRET")
                .put("grant_type", "convert_token")
                .put("backend", "facebook")
                .put("token", accessToken.getToken());
        // setPath changes the shared request, so each call replaces the previous body.
        sessionRequest.setPath(json.toString());
        return apiClient.execute(sessionRequest).map(SessionTokenExtractor.getInstance());
    }
}
