package com.obbetra.melo.utils.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.obbetra.melo.utils.DialogUtils;
import com.obbetra.melo.utils.LifecycleCallback;
import com.obbetra.melo.utils.Logger;

import java.lang.ref.WeakReference;

class GlobalLayoutWatcher implements LifecycleCallback {
    private WeakReference<Activity> activity;
    private WeakReference<ViewTreeObserver.OnGlobalLayoutListener> listener;
    private WeakReference<VisibilityListener> callback;

    /**
     * Constructor keeps weak references to the activity and the callback
     * @param activity to use for the content view and its observer
     * @param callback to listener when there is a change
     */
    GlobalLayoutWatcher(Activity activity, VisibilityListener callback){
        this.activity = new WeakReference<>(activity);
        this.callback = new WeakReference<>(callback);
    }

    @Override
    public void onStart() {
        Activity act = activity.get();
        VisibilityListener cb = callback.get();
        // The guard stops a second layout listener from being added when onStart repeats while one
        // is still held.
        if ((listener == null || listener.get() == null) && act != null && cb != null){
            final View view = DialogUtils.getContentView(act);
            final VisibilityListener callback = cb;
            ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                private final Rect rect = new Rect();
                // height difference, in pixels, above which the keyboard counts as visible
                private final static int THRESHOLD = 500;
                private boolean wasVisible = false;

                @Override
                public void onGlobalLayout() {
                    view.getWindowVisibleDisplayFrame(rect);
                    // For example, a 2000 px root with a 1200 px visible frame gives 800, which is
                    // above 500, so the keyboard counts as visible.
                    int heightDiff = view.getRootView().getHeight() - rect.height();
                    boolean isVisible = heightDiff > THRESHOLD;
                    // Only changes are reported. Because wasVisible starts false, a first layout
                    // with the keyboard hidden reports nothing.
                    if (isVisible != wasVisible){
                        wasVisible = isVisible;
                        callback.onVisibilityChanged(isVisible);
                    }
                }
            };
            view.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            // Only a weak reference is kept here; while registered, the view tree observer holds
            // the listener.
            listener = new WeakReference<>(layoutListener);
        }

    }

    @Override
    public void onStop() {
        Activity activity = this.activity.get();
        ViewTreeObserver.OnGlobalLayoutListener listener = this.listener.get();
        Logger.logError("a");
        if (activity != null && listener != null){
            Logger.logError("b");
            View view = DialogUtils.getContentView(activity);
            view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
        // Only the listener is cleared, so onStart on this same instance adds a new one when the
        // activity comes back.
        this.listener.clear();
    }
}
