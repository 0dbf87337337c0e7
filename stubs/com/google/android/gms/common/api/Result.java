// Stand-in for com.google.android.gms.common.api.Result (Play services, not served in the form the
// code uses).
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
