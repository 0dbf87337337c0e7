package com.obbetra.melo.utils;

import com.google.android.gms.tasks.b;

/**
 * Logs one key before and after handling the fetch, so the log shows whether its value changed.
 * The key string must match the remote key exactly as written.
 */
final class RemoteConfigFetchListener implements com.google.android.gms.tasks.a_2 {

    private final com.google.firebase.remoteconfig.a_2 remoteConfig;

    static com.google.android.gms.tasks.a_2 create(com.google.firebase.remoteconfig.a_2 remoteConfig) {
        return new RemoteConfigFetchListener(remoteConfig);
    }

    private RemoteConfigFetchListener(com.google.firebase.remoteconfig.a_2 remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public void a(b task) {
        Logger.logError(remoteConfig.a("gem_for_reponding_like") + "");
        if (task.a()) {
            Logger.logError("Fetch Succeeded");
            // Only a successful fetch reaches this call; a failed fetch is just logged.
            remoteConfig.b();
        } else {
            Logger.logError("Fetch Failed");
        }

        Logger.logError(remoteConfig.a("gem_for_reponding_like") + "");
    }

}
