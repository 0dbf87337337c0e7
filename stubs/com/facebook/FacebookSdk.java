// Stand-in for com.facebook.FacebookSdk (Facebook SDK, a sign-in service that cannot be reached
// here). Plain: it only keeps the application id.
package com.facebook;

public final class FacebookSdk {

    private static volatile String applicationId;

    private FacebookSdk() {
    }

    public static void setApplicationId(String applicationId) {
        FacebookSdk.applicationId = applicationId;
    }

    public static String getApplicationId() {
        return applicationId;
    }
}
