/*
 * map step of exchangeFacebookToken. It saves the session's access token and token type to
 * AppPreferences before emitting.
 */
package com.obbetra.melo.utils;

import com.obbetra.melo.models.SessionInfo;

import rx.functions.Func1;

final class SessionTokenExtractor implements Func1<SessionInfo, String> {
    private static final SessionTokenExtractor instance = new SessionTokenExtractor();

    private SessionTokenExtractor() {
    }

    public static Func1<SessionInfo, String> getInstance() {
        return instance;
    }

    @Override
    public String call(SessionInfo sessionInfo) {
        AppPreferences.setAccessToken(sessionInfo.getAccessToken());
        AppPreferences.setTokenType(sessionInfo.getTokenType());
        // The token type goes downstream, not the access token. The next step, UserLoader, does
        // not use it.
        return sessionInfo.getTokenType();
    }
}
