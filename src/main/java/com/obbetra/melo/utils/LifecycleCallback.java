/*
 * Two-method callback for start and stop notifications.
 */
package com.obbetra.melo.utils;

public interface LifecycleCallback {

    void onStart();

    void onStop();

}
