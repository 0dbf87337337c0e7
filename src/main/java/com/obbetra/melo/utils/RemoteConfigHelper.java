/*
 * Configures Firebase Remote Config with developer mode tied to debug logging and defaults from
 * XML. It also starts fetches, whose completion RemoteConfigFetchListener handles.
 */
package com.obbetra.melo.utils;

import android.app.Activity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.obbetra.melo.R;

public class RemoteConfigHelper {

    public static void initialize() {
        com.google.firebase.remoteconfig.FirebaseRemoteConfig remote = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(Logger.isDebugEnabled())
                .build();
        remote.setConfigSettings(configSettings);

        remote.setDefaults(R.xml.remote_config_defaults);
    }

    public static void fetchRemoteConfig(Activity activity) {
        com.google.firebase.remoteconfig.FirebaseRemoteConfig remote = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
        // Registering the listener with the activity scopes it to that activity, so it is removed
        // when the activity stops.
        remote.fetch().addOnCompleteListener(activity, RemoteConfigFetchListener.create(remote));
    }

}
