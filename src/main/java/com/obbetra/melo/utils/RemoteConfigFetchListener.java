/*
 * Handles the end of a Remote Config fetch. It activates the fetched values only on success and
 * logs one config value before and after, so the log shows whether activation changed it.
 */
package com.obbetra.melo.utils;

import com.google.android.gms.tasks.Task;

final class RemoteConfigFetchListener implements com.google.android.gms.tasks.OnCompleteListener {

    private final com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig;

    static com.google.android.gms.tasks.OnCompleteListener create(com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig) {
        return new RemoteConfigFetchListener(remoteConfig);
    }

    private RemoteConfigFetchListener(com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public void onComplete(Task task) {
        Logger.logError(remoteConfig.getLong("gem_for_reponding_like") + "");
        if (task.isSuccessful()) {
            Logger.logError("Fetch Succeeded");
            remoteConfig.activateFetched();
        } else {
            // Without activation, reads keep returning the previously active values or the
            // defaults.
            Logger.logError("Fetch Failed");
        }

        Logger.logError(remoteConfig.getLong("gem_for_reponding_like") + "");
    }

}
