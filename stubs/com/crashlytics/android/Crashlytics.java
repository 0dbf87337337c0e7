// Stand-in for com.crashlytics.android.Crashlytics (Crashlytics, not served here). Plain: what the
// app logs and the exceptions it records go to android.util.Log (logcat) and stay readable there.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit<Void> {

    static final String TAG = "Crashlytics";

    public Crashlytics() {
    }

    /** Like the real one: writes the message to logcat at the given priority. */
    public static void log(int priority, String tag, String msg) {
        Log.println(priority, tag != null ? tag : TAG, msg != null ? msg : "null");
    }

    /** Records a non-fatal exception: here, logged with its stack trace. */
    public static void logException(Throwable throwable) {
        if (throwable == null) {
            Log.w(TAG, "logException called with a null Throwable");
            return;
        }
        Log.e(TAG, "Non-fatal exception recorded", throwable);
    }
}
