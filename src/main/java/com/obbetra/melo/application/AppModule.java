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

    /**
     * Hands out the Application itself, so this Context outlives every activity.
     */
    @Provides
    Context provideContext() {
        return app;
    }

    @Provides
    LocationHelper providePreferences(Context appContext) {
        return new LocationHelper(appContext);
    }

    /**
     * Returns the LocationHelper it was given. When that input is scoped, PermissionHelper and
     * LocationHelper are one object.
     */
    @Provides
    PermissionHelper provideStorage(LocationHelper helper) {
        return helper;
    }

    @Provides
    ServiceLauncher provideDataSource() {
        return new ServiceLauncher();
    }

    /**
     * Builds a new client on every call, and the component caches the first one.
     */
    @Provides
    PubNub providePubNub(Context appContext) {
        PNConfiguration config = new PNConfiguration();
        config.a("YOUR_PUBNUB_SUBSCRIBE_KEY");
        config.b(new DeviceInfo(appContext).a().toString());
        return new PubNub(config);
    }
}
