package com.obbetra.melo.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Application-wide activity callbacks that drive one LifecycleCallback for one screen. The
 * callbacks arrive for every activity of the app, so a subclass checks which activity an event is
 * for. The callback is held weakly; a subclass may replace it through callbackRef when it has been
 * collected.
 */
public abstract class ActivityLifecycleWatcher implements Application.ActivityLifecycleCallbacks {

    protected WeakReference<LifecycleCallback> callbackRef;

    /**
     * The activity is the screen the callback belongs to; subclasses compare events against it.
     */
    public ActivityLifecycleWatcher(Activity activity, LifecycleCallback callback) {
        this.callbackRef = new WeakReference<>(callback);
    }

    /**
     * Null once the callback has been collected.
     */
    public LifecycleCallback getCallback() {
        return callbackRef == null ? null : callbackRef.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
