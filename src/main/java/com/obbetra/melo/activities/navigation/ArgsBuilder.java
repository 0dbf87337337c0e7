/*
 * Fluent builder that collects string arguments for screens into one Bundle under fixed keys. Each
 * setter overwrites any earlier value for its key and returns the builder for chaining.
 */
package com.obbetra.melo.activities.navigation;

import android.os.Bundle;

public class ArgsBuilder {

    private Bundle bundle = new Bundle();

    public ArgsBuilder setUserId(String userId) {
        bundle.putString("UserId", userId);
        return this;
    }

    public ArgsBuilder setChatroomId(String chatroomId) {
        bundle.putString("ChatroomId", chatroomId);
        return this;
    }

    public ArgsBuilder setMatchUserId(String userId) {
        bundle.putString("MatchUserId", userId);
        return this;
    }

    public ArgsBuilder setWebviewUrl(String url) {
        bundle.putString("WebviewURL", url);
        return this;
    }

    /**
     * Returns the live bundle rather than a copy, so later setter calls still change it.
     */
    public Bundle getBundle() {
        return bundle;
    }
}
