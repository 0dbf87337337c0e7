/*
 * Sends analytics to Firebase through one shared tracker built from the application context, and
 * mirrors each call to Logger. Screen views, category/action events with optional string
 * parameters, raw named events and user identity all go through the single FirebaseAnalytics
 * instance the tracker holds.
 */
package com.obbetra.melo.utils;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.obbetra.melo.application.LLabApp;

import java.util.Map;

public class AnalyticsTracker {

    /**
     * Written once under lock and read without it; volatile lets other threads see the fully built
     * tracker.
     */
    private static volatile AnalyticsTracker instance;
    private static final Object lock = new Object();
    private FirebaseAnalytics firebaseAnalytics;

    public AnalyticsTracker(Context context) {
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    public static AnalyticsTracker getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    // Built from the application context, so the tracker does not keep an
                    // activity.
                    instance = new AnalyticsTracker(LLabApp.getInstance()
                            .getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void logScreen(String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screenName);
        firebaseAnalytics.logEvent("screen_opened", bundle);
        Logger.logError("logScreen : " + screenName);
    }

    public void logEvent(String category, String action) {
        logEventWithParams(category, action, null);
    }

    /**
     * The event name joins category and action with two underscores: "chat" and "send" give
     * "chat__send". The bundle carries both values as event_category and event_action. Map entries
     * are put afterwards, so a map key with either name replaces that value. A null map adds
     * nothing.
     */
    public void logEventWithParams(String category, String action, Map<String, String> paramMap) {
        Bundle params = new Bundle();
        params.putString("event_category", category);
        params.putString("event_action", action);
        Logger.logError(String.format("%s__%s", category, action));
        if (paramMap != null) {
            for (String key : paramMap.keySet()) {
                params.putString(key, paramMap.get(key));
                Logger.logError("params : " + key + " " + paramMap.get(key));
            }
        }
        firebaseAnalytics.logEvent(String.format("%s__%s", category, action), params);
    }

    /**
     * Logs a Firebase event by its own name with no parameters, for Firebase's standard events
     * such as "sign_up".
     */
    public void trackEvent(String eventName) {
        firebaseAnalytics.logEvent(eventName, null);
        Logger.logError("trackEvent : " + eventName);
    }

    public void setUserProperty(String key, String value) {
        // A null or empty key or value skips the call, and nothing reaches Firebase.
        if (!TextInputFilters.isNullOrEmpty(key) && !TextInputFilters.isNullOrEmpty(value)) {
            firebaseAnalytics.setUserProperty(key, value);
            Logger.logError("UserProperty : " + key + " " + value);
        }
    }

    public void setUserId(String id) {
        if (!TextInputFilters.isNullOrEmpty(id)) {
            firebaseAnalytics.setUserId(id);
            Logger.logError("UserId : " + id);
        }
    }
}
