/*
 * Declares the application-wide object graph: one inject entry point for the application class and
 * one accessor per shared dependency, which DaggerAppComponent implements by reading from its
 * providers.
 */
package com.obbetra.melo.application;

import android.content.Context;

import com.cloudinary.Cloudinary;
import com.google.gson.Gson;
import com.obbetra.melo.networks.ApiExecutor;
import com.obbetra.melo.utils.LocationHelper;
import com.obbetra.melo.utils.ServiceLauncher;
import com.obbetra.melo.utils.UserRepository;
import com.obbetra.melo.utils.permissions.PermissionHelper;
import com.pubnub.api.PubNub;

import io.realm.Realm;

public interface AppComponent {

    /**
     * DaggerAppComponent implements this as a no-op member injection, so it sets no fields on the
     * app.
     */
    void inject(LLabApp app);

    LocationHelper locationHelper();

    PermissionHelper getStorage();

    Context getContext();

    ApiExecutor getApiService();

    Gson getGson();

    Cloudinary getCloudinary();

    rx.subscriptions.CompositeSubscription getSubscriptions();

    Realm getRealm();

    UserRepository getAnalytics();

    ServiceLauncher getDataSource();

    PubNub getPubNub();
}
