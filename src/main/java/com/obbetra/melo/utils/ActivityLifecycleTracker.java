package com.obbetra.melo.utils;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Remembers the screen that is in front, so code outside any screen (error toasts, push messages)
 * can show something on it. Screens report themselves when they resume and when they stop; only a
 * weak reference is kept, so a screen that is gone is never held.
 */
public class ActivityLifecycleTracker {

    private static ActivityLifecycleTracker instance;

    private WeakReference<Activity> currentActivity;

    private ActivityLifecycleTracker() {
    }

    public static synchronized ActivityLifecycleTracker getInstance() {
        if (instance == null) {
            instance = new ActivityLifecycleTracker();
        }
        return instance;
    }

    public void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    /**
     * Another screen that resumed in the meantime stays the current one.
     */
    public void onActivityStopped(Activity activity) {
        if (getCurrentActivity() == activity) {
            currentActivity = null;
        }
    }

    public void register(Activity activity) {
        onActivityResumed(activity);
    }

    public void unregister(Activity activity) {
        onActivityStopped(activity);
    }

    /**
     * Null when no screen is in front.
     */
    public Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    public Context getCurrentContext() {
        return getCurrentActivity();
    }
}
