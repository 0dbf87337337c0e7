/*
 * Holds the current session status in a static field that starts as INVALID;
 * AppPreferences.clearSession resets it to INVALID.
 */
package com.obbetra.melo.utils;

public class SessionManager {

    private static SessionStatus status = SessionStatus.INVALID;

    public static void setStatus(SessionStatus status) {
        SessionManager.status = status;
    }

    public static SessionStatus getStatus() {
        return status;
    }

    public enum SessionStatus {
        INVALID, SCREEN, VALID
    }

}
