/*
 * Carries the access_token and token_type JSON values as read-only strings filled by Gson; unlike
 * the other models it is not a Realm object.
 */
package com.obbetra.melo.models;

import com.google.gson.annotations.SerializedName;

public class SessionInfo {

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("token_type")
    private String tokenType;

    public SessionInfo() {}

    public String getAccessToken() {
        return accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }
}
