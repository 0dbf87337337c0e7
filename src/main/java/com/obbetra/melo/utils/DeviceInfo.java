package com.obbetra.melo.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.Charset;
import java.util.UUID;

/**
 * The id of this install: sent as the Device-Token header of every request and used as the PubNub
 * uuid. It is made once and kept in the preferences under the device id key, which logging out
 * keeps, so the same install always reports the same id.
 */
public class DeviceInfo {

    private final Context context;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    /**
     * Built from ANDROID_ID when the device has one, otherwise random.
     */
    public UUID getDeviceToken() {
        String stored = AppPreferences.getDeviceId();
        if (!TextUtils.isEmpty(stored)) {
            return UUID.fromString(stored);
        }
        UUID uuid;
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            uuid = UUID.nameUUIDFromBytes(androidId.getBytes(Charset.forName("UTF-8")));
        } else {
            uuid = UUID.randomUUID();
        }
        AppPreferences.setDeviceId(uuid.toString());
        return uuid;
    }
}
