/*
 * Application entry point that brings up the app's libraries in onCreate, sets the Realm database
 * configuration, builds the app-wide dependency graph and tracks whether the app is in the
 * foreground or background. A static instance gives global access, and getAppComponent hands out
 * the graph once onCreate has built it. An inner lifecycle tracker counts started activities to
 * move appStatus between BACKGROUND, RETURNED_TO_FOREGROUND and FOREGROUND, and it forwards resume
 * and pause events to Adjust.
 */
package com.obbetra.melo.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;

import com.adjust.sdk.Adjust;
import com.crashlytics.android.Crashlytics;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.obbetra.melo.activities.DeepLinkActivity;
import com.obbetra.melo.di.services.UtilsModule;
import com.obbetra.melo.enums.AppStatus;
import com.obbetra.melo.models.realm.Migration;
import com.obbetra.melo.networks.providers.GsonModule;
import com.obbetra.melo.networks.providers.NetworkModule;
import com.obbetra.melo.utils.AdjustTracker;
import com.obbetra.melo.utils.DeepLinkUtils;
import com.obbetra.melo.utils.Logger;
import com.obbetra.melo.utils.RemoteConfigHelper;

import io.fabric.sdk.android.Fabric;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.exceptions.RealmMigrationNeededException;

public class LLabApp extends MultiDexApplication {

    private static LLabApp instance;
    private AppComponent appComponent;
    /**
     * Starts as BACKGROUND until the first counted activity starts.
     */
    private AppStatus appStatus = AppStatus.BACKGROUND;

    public static LLabApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the init calls below, so getInstance returns this object from then on.
        instance = this;

        Fabric.with(this, new Crashlytics());
        Fresco.initialize(this);
        DeepLinkUtils.initDeepLinkUris();
        initRealm();
        initComponent();
        RemoteConfigHelper.initialize();
        AdjustTracker.initAdjust(getApplicationContext());

        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
    }

    private void initRealm() {
        Realm.init(this);

        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        // Debug builds drop the database on a schema mismatch instead of migrating; other builds
        // declare the schema version and run Migration.
        if (Logger.isDebugEnabled())
            builder.deleteRealmIfMigrationNeeded();
        else
            builder.schemaVersion(19L).migration(new Migration());
        RealmConfiguration realmConfig = builder.build();

        // A failed migration wipes the local database
        try {
            // Opening and at once closing an instance forces the schema check now, so a mismatch
            // surfaces here rather than on first use elsewhere.
            Realm.getInstance(realmConfig).close();
        } catch (RealmMigrationNeededException e) {
            Logger.logException(e);

            Realm.deleteRealm((realmConfig));
        }

        // A new configuration is built from the same builder, so it carries the same settings as
        // the one just checked.
        Realm.setDefaultConfiguration(builder.build());
    }

    private void initComponent() {
        // AppModule must be set or build throws; the other modules passed here match the builder's
        // own defaults.
        appComponent = DaggerAppComponent
                .builder()
                .setAppModule(new AppModule(this))
                .setNetworkModule(new NetworkModule())
                .setApiModule(new GsonModule())
                .setUtilsModule(new UtilsModule())
                .build();
        appComponent.inject(this);
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public AppStatus getAppStatus() {
        return appStatus;
    }

    private class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
        // DeepLinkActivity is not counted as a started screen
        private int startedCount = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (activity instanceof DeepLinkActivity)
                return;
            // Example: activities A then B start, giving counts 1 then 2 and statuses
            // RETURNED_TO_FOREGROUND then FOREGROUND; stopping both brings the count back to 0 and
            // BACKGROUND.
            startedCount++;

            // This check is skipped for a DeepLinkActivity, so appStatus keeps its previous
            // value.
            if (startedCount == 1) {
                appStatus = AppStatus.RETURNED_TO_FOREGROUND;
                Logger.logInfo("RETURNED_TO_FOREGROUND");

                RemoteConfigHelper.fetchRemoteConfig(activity);
            } else if (startedCount > 1) {
                appStatus = AppStatus.FOREGROUND;
                Logger.logInfo("FOREGROUND");
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Called for every activity, DeepLinkActivity included.
            Adjust.onResume();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Adjust.onPause();
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // The short-circuit keeps a DeepLinkActivity from decrementing the count, matching
            // onActivityStarted, which never increments for it.
            if (!(activity instanceof DeepLinkActivity) && --startedCount == 0) {
                appStatus = AppStatus.BACKGROUND;
                Logger.logInfo("BACKGROUND");
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }
}
