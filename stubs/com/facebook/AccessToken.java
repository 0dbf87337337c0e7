// Stand-in for com.facebook.AccessToken (Facebook SDK, a sign-in service that cannot be reached
// here). Plain: a token string with the app id and permissions it was granted for, and the
// process-wide current token.
package com.facebook;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.Collection;

public final class AccessToken {

    private static volatile AccessToken currentAccessToken;

    private final String token;
    private final String applicationId;
    private final Set<String> permissions;

    public AccessToken(String token, String applicationId, Collection<String> permissions) {
        this.token = token;
        this.applicationId = applicationId;
        this.permissions = Collections.unmodifiableSet(new HashSet<>(permissions));
    }

    public String getToken() {
        return token;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }
}
