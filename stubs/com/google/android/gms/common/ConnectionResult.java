// Stand-in for com.google.android.gms.common.ConnectionResult (Play services, not served in the
// form the code uses): the availability codes GoogleApiAvailability answers with.
package com.google.android.gms.common;

public final class ConnectionResult {

    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
    public static final int SERVICE_DISABLED = 3;

    private ConnectionResult() {
    }
}
