package com.obbetra.melo.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.google.android.gms.common.api.c;
import com.google.android.gms.location.LocationRequest;
import com.obbetra.melo.utils.permission.PermissionHelper;

import java.util.Locale;

import rx.d_2;
import rx.f.b;

/**
 * Combines the platform LocationManager with a Play Services client for permission checks, the
 * settings prompt and a single location stream.
 */
public class LocationHelper implements PermissionHelper {

    LocationManager locationManager;
    /**
     * This listener only logs. Updates are requested so that fresh fixes land in the last-known
     * locations that LastLocationSubscribe reads.
     */
    LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            Logger.logError(location.getProvider()+" "+location.getLatitude()+" "+location.getLongitude());
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    private b subscriptions;

    private c apiClient;

    public LocationHelper(Context context) {
        locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        subscriptions = new b();

        apiClient = new c.a_2(context)
                .a(com.google.android.gms.location.g.a)
                .b();
        apiClient.b();
    }

    private void checkLocationSettings(Context context) {

        LocationRequest locationRequest = LocationRequest.a();
        locationRequest.a(100);
        locationRequest.a(10000L);
        locationRequest.b(3000L);

        com.google.android.gms.location.h.a_2 locationSettingsRequestBuilder = new com.google.android.gms.location.h.a_2().a(locationRequest);
        locationSettingsRequestBuilder.a(true);

        // The settings outcome goes to LocationSettingsCallback, which casts the context to
        // Activity, so an Activity must be passed here.
        com.google.android.gms.location.g.d.a(apiClient, locationSettingsRequestBuilder.a())
                .a(LocationSettingsCallback.create(this, context));
    }

    public d_2<Location> getLocation(Context context) {
        // Each context passed through is turned by LocationObservableFunc into a stream driven by
        // LocationSubscribe.
        return d_2.b(context)
                .c(LocationObservableFunc.create(this));
    }

    public void stop() {
        // Stops the update requests made by LocationSubscribe.
        locationManager.removeUpdates(locationListener);
        if (subscriptions != null) subscriptions.a();
    }

    public boolean hasLocationPermission(Context context) {
        // Only fine location is checked; coarse permission alone counts as not granted.
        return android.support.v4.content.c.b(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isLocationProviderEnabled() {
        // Both providers must be enabled; either one off makes this false.
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public void checkPermission(Context context) {
        if (android.support.v4.content.c.b(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            onGranted(context);
        } else {
            // The cast requires an Activity whenever permission is not yet granted. The request
            // code is 1.
            requestPermissions((Activity)context);
        }
    }

    private void requestPermissions(Activity activity) {
        android.support.v4.app.a_2.a(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
    }

    public static String getCountryCode(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Lookup order is network country, then SIM country, then the default locale. For example,
        // with no network or SIM code and a default locale of en_US the result is "US". An empty
        // string is returned only if all three are empty.
        String countryCode = telephonyManager.getNetworkCountryIso().toUpperCase();
        if ( TextInputFilters.isNullOrEmpty(countryCode) ) countryCode = telephonyManager.getSimCountryIso().toUpperCase();
        if (TextInputFilters.isNullOrEmpty(countryCode)) {
            Locale locale = Locale.getDefault();
            Logger.logError(locale.getDisplayName());
            countryCode = locale.getCountry();
        }
        return countryCode;
    }

    public static String getDefaultCountryCode() {
        Locale locale = Locale.getDefault();
        Logger.logError(locale.getDisplayName());
        return locale.getCountry().toUpperCase();
    }

    @Override
    public void onGranted(Context context) {
        final boolean network_enabled = locationManager.isProviderEnabled( LocationManager.NETWORK_PROVIDER );
        final boolean gps_enabled = locationManager.isProviderEnabled( LocationManager.GPS_PROVIDER );
        Logger.logError("onGranted "+network_enabled);
        // Settings are checked only when at least one provider is off, matching the both-on rule
        // in isLocationProviderEnabled.
        if ( !network_enabled || !gps_enabled ) checkLocationSettings(context);
    }

    @Override
    public void onDenied() {}

}
