package com.obbetra.melo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import localserver.LocalServers;

/** Test helper: starts the app from the manifest's launcher against the local servers, and follows its screens. */
public final class AppRunner {

    private AppRunner() {
    }

    /**
     * Robolectric builds a new Application for each test but keeps static fields: clears the app's static
     * caches that hold the previous test's objects.
     */
    public static void reset() throws Exception {
        java.lang.reflect.Field preferences = com.obbetra.melo.utils.AppPreferences.class.getDeclaredField("preferences");
        preferences.setAccessible(true);
        preferences.set(null, null);
        STARTED.clear();
        // the in-memory session state, and the navigator that keeps the last bundle
        com.obbetra.melo.utils.SessionManager.setStatus(com.obbetra.melo.utils.SessionManager.SessionStatus.INVALID);
        java.lang.reflect.Field navigator = com.obbetra.melo.activities.navigation.ActivityNavigator.class.getDeclaredField("instance");
        navigator.setAccessible(true);
        navigator.set(null, null);
        // the Firebase stand-ins keep the previous test's Application
        java.lang.reflect.Field firebaseApp = com.google.firebase.FirebaseApp.class.getDeclaredField("defaultApp");
        firebaseApp.setAccessible(true);
        firebaseApp.set(null, null);
        java.lang.reflect.Field instanceId = com.google.firebase.iid.FirebaseInstanceId.class.getDeclaredField("instance");
        instanceId.setAccessible(true);
        instanceId.set(null, null);
        java.lang.reflect.Field tracker = com.obbetra.melo.utils.ActivityLifecycleTracker.class.getDeclaredField("instance");
        tracker.setAccessible(true);
        tracker.set(null, null);
    }

    /** Starts both local servers and points the app's settings at them (before the Application is built). */
    public static LocalServers servers() {
        try {
            return LocalServers.start();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stores the session of a server account, as a sign-in would have: the app then starts signed in. */
    public static void signIn(LocalServers servers, String uid) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("UserID", uid)
                .putString("AccessToken", servers.api.accessTokenOf(uid))
                .putString("TokenType", "Bearer")
                .commit();
    }

    /** Launches the manifest's MAIN/LAUNCHER activity. */
    public static Activity launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent);
    }

    /** Builds and resumes the activity that the intent names. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        STARTED.add(controller);
        idle();
        return controller.get();
    }

    /** As start, but hands back the activity's controller (to pause and resume it, as another window would). */
    @SuppressWarnings("unchecked")
    public static ActivityController<? extends Activity> controller(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        STARTED.add(controller);
        idle();
        return controller;
    }

    private static final List<ActivityController<? extends Activity>> STARTED = new ArrayList<>();

    /** The controller of a screen started here (to pause and resume it, as another window would). */
    public static ActivityController<? extends Activity> controllerOf(Activity activity) {
        for (ActivityController<? extends Activity> controller : STARTED) if (controller.get() == activity) return controller;
        throw new AssertionError("not started here: " + activity);
    }

    /** Sends the app to the background (the user pressed home): every screen started so far is paused and stopped. */
    public static void background() throws InterruptedException {
        for (ActivityController<? extends Activity> controller : STARTED) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop();
            }
        }
        STARTED.clear();
        idle();
    }

    /** Runs the main looper, and waits a little for background work (network) to post back. */
    public static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Waits until the activity starts another one, then starts that one; null if it starts none in time. */
    public static Activity next(Activity from) throws Exception {
        for (int i = 0; i < 200; i++) {
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent != null) {
                ShadowLooper.idleMainLooper(); // a start reaches the main thread behind what is already posted to it
                return start(intent);
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        return null;
    }

    /** Starts the services the app asked for (startService), as the system would, and lets them work; returns how many. */
    @SuppressWarnings("unchecked")
    public static int runStartedServices() throws Exception {
        int count = 0;
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; count++) {
            Class<? extends android.app.Service> type =
                    (Class<? extends android.app.Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(type, intent).create().startCommand(0, count + 1);
        }
        idle();
        return count;
    }

    /** Taps the view as a user would: fails when it is not shown on screen, has no width or height, or its parents clip it away. */
    public static void tap(View view) {
        shown(view);
        view.performClick();
    }

    /** Long-presses the view as a user would; true when the press was handled. */
    public static boolean longTap(View view) {
        shown(view);
        return view.performLongClick();
    }

    /** Taps a row of a list (a dialog's choices, a picker's list) as a user would. */
    public static void tapItem(android.widget.AbsListView list, int position) {
        ShadowLooper.idleMainLooper();
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        shown(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** Fails unless the user can see the view: shown, with a size, and not clipped away by its parents once scrolled to. */
    public static void shown(View view) {
        ShadowLooper.idleMainLooper(); // the screen is drawn before the user can tap it
        org.junit.Assert.assertNotNull("no such view on screen", view);
        org.junit.Assert.assertTrue(view + " is not shown", view.isShown());
        org.junit.Assert.assertTrue(view + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true); // scrolled to, as a user would
        ShadowLooper.idleMainLooper();
        org.junit.Assert.assertTrue(view + " is clipped away", view.getGlobalVisibleRect(new android.graphics.Rect()));
    }

    /** The data binding of the layout that a screen's or a dialog's window shows as its content. */
    public static <T extends android.databinding.ViewDataBinding> T binding(android.view.Window window) {
        return android.databinding.DataBindingUtil.getBinding(((ViewGroup) window.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** The texts the activity's window shows, in view order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    /** The texts a dialog shows, in view order. */
    public static List<String> texts(android.app.Dialog dialog) {
        List<String> out = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
