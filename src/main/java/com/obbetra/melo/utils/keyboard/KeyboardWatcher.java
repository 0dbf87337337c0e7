/*
 * Ties a keyboard-visibility watcher to the lifecycle of one activity. attach builds a
 * GlobalLayoutWatcher, starts it at once, and registers an ActivityLifecycleWatcher with the
 * application, so resuming that activity starts the watcher and pausing it stops it. detach stops
 * the current watcher and unregisters, so callers must keep the object attach returned.
 */
package com.obbetra.melo.utils.keyboard;

import android.app.Activity;

import com.obbetra.melo.application.LLabApp;
import com.obbetra.melo.utils.ActivityLifecycleWatcher;
import com.obbetra.melo.utils.LifecycleCallback;

import java.lang.ref.WeakReference;

public class KeyboardWatcher {
    /**
     * Wrapper for keyboard watchers
     * @param activity to attach the watcher into
     * @param callback that will listener visibility change
     * @return self implementation of Activity lifecycle callback
     */
    public static ActivityLifecycleWatcher attach(final Activity activity,
                                                  final VisibilityListener callback) {
        LifecycleCallback watcher = new GlobalLayoutWatcher(activity, callback);
        // Started right away instead of waiting for the next resume callback.
        watcher.onStart();

        ActivityLifecycleWatcher lifecycleWatcher = new ActivityLifecycleWatcher(activity, watcher) {
            @Override
            public void onActivityResumed(Activity currentActivity) {
                // Lifecycle callbacks arrive for every activity in the app, so only the attached
                // one is handled.
                if (currentActivity == activity) {
                    LifecycleCallback layoutWatcher = getCallback();
                    // The watcher is held through a WeakReference and may be gone, so a fresh one
                    // is built and stored.
                    if (layoutWatcher == null) {
                        layoutWatcher = new GlobalLayoutWatcher(currentActivity, callback);
                        callbackRef = new WeakReference<>(layoutWatcher);
                    }
                    layoutWatcher.onStart();
                }
            }

            @Override
            public void onActivityPaused(Activity currentActivity) {
                if (currentActivity == activity) {
                    LifecycleCallback callback = getCallback();
                    if (callback != null) {
                        callback.onStop();
                    }
                }
            }
        };
        LLabApp.getInstance().registerActivityLifecycleCallbacks(lifecycleWatcher);
        return lifecycleWatcher;
    }

    /**
     * reset and unsubscribe self instance of Activity callback
     * @param activityWatcher the watcher returned by attach
     */
    public static void detach(ActivityLifecycleWatcher activityWatcher){
        if (activityWatcher != null){
            // getCallback can be null once the weakly held watcher is gone, and stopping is then
            // skipped.
            if (activityWatcher.getCallback() != null){
                activityWatcher.getCallback().onStop();
            }
            LLabApp.getInstance().unregisterActivityLifecycleCallbacks(activityWatcher);
        }
    }
}
