package com.obbetra.melo.utils;

import android.app.Activity;

import com.google.firebase.remoteconfig.b;
import com.obbetra.melo.R;

/**
 * Static setup and fetch helpers for Firebase Remote Config.
 */
public class RemoteConfigHelper {

    public static void initialize() {
        com.google.firebase.remoteconfig.a_2 remote = com.google.firebase.remoteconfig.a_2.a();

        b configSettings = new b.a_2()
                .a(Logger.isDebugEnabled())
                .a();
        remote.a(configSettings);

        // Defaults come from R.xml.remote_config_defaults, so keys have values before any fetch.
        remote.a(R.xml.remote_config_defaults);
    }

    public static void fetchRemoteConfig(Activity activity) {
        com.google.firebase.remoteconfig.a_2 remote = com.google.firebase.remoteconfig.a_2.a();
        // The fetch result is handled by RemoteConfigFetchListener.
        remote.c().a(activity, RemoteConfigFetchListener.create(remote));
    }

}
