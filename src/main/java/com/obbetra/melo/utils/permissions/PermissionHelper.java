package com.obbetra.melo.utils.permissions;

import android.content.Context;

/**
 * Receives the outcome of a runtime permission request. BaseActivity forwards the result of its
 * permission request (and of request code 100) to the helper the app component provides, which
 * is the LocationHelper.
 */
public interface PermissionHelper {

    void onGranted(Context context);

    void onDenied();
}
