/*
 * Writes tagged messages to logcat and Crashlytics, tagging each with the calling file, method and
 * line taken from a fresh stack trace. As written, isDebugEnabled returns false, so logError,
 * logInfo and logDebug return without output. logException prints the stack trace and reports to
 * Crashlytics on every call. Shared static fields carry the caller info from updateCallerInfo to
 * formatMessage within one call.
 */
package com.obbetra.melo.utils;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

public class Logger {

    /**
     * Written by updateCallerInfo and read by formatMessage, so these fields hold the most recent
     * caller's info.
     */
    private static String methodName;
    private static String fileName;
    private static int lineNumber;

    public static boolean isDebugEnabled() {
        return false;
    }

    private static void logToCrashlytics(int priority, String tag, String message) {
        if (!isDebugEnabled()) {
            Crashlytics.log(priority, tag, message);
        }
    }

    public static void logException(Throwable t) {
        t.printStackTrace();
        Crashlytics.logException(t);
    }

    private static String formatMessage(String message) {
        return "[" + methodName + ":" + lineNumber + "]"
                + message;
    }

    private static void updateCallerInfo(StackTraceElement[] trace) {
        // Frame 0 is the log method that built the Throwable, so frame 1 is its caller.
        fileName = trace[1].getFileName().replaceAll(".java", "");
        methodName = trace[1].getMethodName();
        lineNumber = trace[1].getLineNumber();
    }

    public static void logError(String message) {
        if (isDebugEnabled()) {
            StackTraceElement[] trace = (new Throwable()).getStackTrace();
            updateCallerInfo(trace);
            Log.e(fileName, formatMessage(message));
            logToCrashlytics(Log.ERROR, fileName, formatMessage(message));
        }
    }

    public static void logInfo(String message) {
        if (isDebugEnabled()) {
            StackTraceElement[] trace = (new Throwable()).getStackTrace();
            updateCallerInfo(trace);
            Log.i(fileName, formatMessage(message));
            logToCrashlytics(Log.INFO, fileName, formatMessage(message));
        }
    }

    public static void logDebug(String message) {
        if (isDebugEnabled()) {
            StackTraceElement[] trace = (new Throwable()).getStackTrace();
            updateCallerInfo(trace);
            Log.d(fileName, formatMessage(message));
            logToCrashlytics(Log.DEBUG, fileName, formatMessage(message));
        }
    }
}
