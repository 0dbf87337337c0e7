package com.obbetra.melo.models;

import com.google.gson.annotations.SerializedName;

/**
 * Plain Gson model of the "notification" entry of a push message. Fields stay null when their keys
 * are missing from the JSON.
 */
public class Notification {

    @SerializedName(value = "title")
    private String title;

    @SerializedName(value = "body")
    private String body;

    /**
     * The part after "<scheme_host>://" of the link the notification opens.
     */
    @SerializedName(value = "deep_link")
    private String deepLink;

    public Notification() {
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getDeepLink() {
        return deepLink;
    }
}
