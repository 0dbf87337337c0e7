/*
 * Supplies the app-level bindings, all derived from the LLabApp passed to the constructor: the app
 * as Context, a LocationHelper that doubles as PermissionHelper, a new ServiceLauncher, and a
 * configured PubNub client.
 */
package com.obbetra.melo.application;

import android.content.Context;

import com.obbetra.melo.utils.DeviceInfo;
import com.obbetra.melo.utils.LocationHelper;
import com.obbetra.melo.utils.ServiceLauncher;
import com.obbetra.melo.utils.permissions.PermissionHelper;
import com.pubnub.api.PNConfiguration;
import com.pubnub.api.PubNub;

import dagger.Provides;

class AppModule {

    private final LLabApp app;

    AppModule(LLabApp app) {
        this.app = app;
    }

    @Provides
    Context provideContext() {
        return app;
    }

    @Provides
    LocationHelper providePreferences(Context appContext) {
        return new LocationHelper(appContext);
    }

    @Provides
    PermissionHelper provideStorage(LocationHelper helper) {
        // Returns the same object it receives, so the PermissionHelper binding is whatever
        // LocationHelper the graph supplies, not a separate instance.
        return helper;
    }

    @Provides
    ServiceLauncher provideDataSource() {
        return new ServiceLauncher();
    }

    @Provides
    PubNub providePubNub(Context appContext) {
        PNConfiguration config = new PNConfiguration();
        config.setSubscribeKey(System.getProperty("melo.pubnub.subscribeKey", "YOUR_PUBNUB_SUBSCRIBE_KEY"));
        // A local PubNub origin (host:port) is plain http.
        if (System.getProperty("melo.pubnub.origin") != null) config.setOrigin(System.getProperty("melo.pubnub.origin")).setSecure(false);
        // Builds its own DeviceInfo rather than using the graph's DeviceInfo binding; the client
        // uuid is the token's string form.
        config.setUuid(new DeviceInfo(appContext).getDeviceToken().toString());
        return new PubNub(config);
    }
}
