/*
 * Obtains the device location through an Rx chain and handles location permission and settings.
 * getLocation defers to LocationSubscribe, which registers locationListener on both providers and
 * then polls cached fixes until a non-null one appears. locationManager and locationListener are
 * package-visible so those classes can share them. checkPermission leads to onGranted, which runs
 * the Play services settings check when a provider is off.
 */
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

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.obbetra.melo.utils.permissions.PermissionHelper;

import java.util.Locale;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public class LocationHelper implements PermissionHelper {

    LocationManager locationManager;
    /**
     * Only logs fixes. Registering it keeps the providers producing fixes, which the polling reads
     * back through getLastKnownLocation.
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

    private CompositeSubscription subscriptions;

    private GoogleApiClient apiClient;

    public LocationHelper(Context context) {
        locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        subscriptions = new CompositeSubscription();

        apiClient = new GoogleApiClient.Builder(context)
                .addApi(com.google.android.gms.location.LocationServices.API)
                .build();
        apiClient.connect();
    }

    /**
     * Asks Google Play services whether device settings allow this request, with a 10 s interval
     * and 3 s fastest interval. LocationSettingsCallback then either calls onGranted again, starts
     * the resolution dialog on the context as an Activity with request code 100, or logs that
     * resolution is unavailable.
     */
    private void checkLocationSettings(Context context) {

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(100);
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(3000L);

        com.google.android.gms.location.LocationSettingsRequest.Builder locationSettingsRequestBuilder = new com.google.android.gms.location.LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        locationSettingsRequestBuilder.setAlwaysShow(true);

        com.google.android.gms.location.LocationServices.SettingsApi.checkLocationSettings(apiClient, locationSettingsRequestBuilder.build())
                .setResultCallback(LocationSettingsCallback.create(this, context));
    }

    /**
     * Nothing runs until subscription, and each subscription creates a fresh LocationSubscribe for
     * the given context.
     */
    public Observable<Location> getLocation(Context context) {
        return Observable.just(context)
                .flatMap(LocationObservableFunc.create(this));
    }

    /**
     * Unsubscribing the composite leaves it unusable, so a stopped helper cannot track new
     * subscriptions.
     */
    public void stop() {
        locationManager.removeUpdates(locationListener);
        if (subscriptions != null) subscriptions.unsubscribe();
        if (apiClient != null) apiClient.disconnect();
    }

    public boolean hasLocationPermission(Context context) {
        return android.support.v4.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isLocationProviderEnabled() {
        // Requires both providers, matching onGranted, which starts the settings check when either
        // one is off.
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * When permission is missing, the context must be an Activity because of the cast. The result
     * arrives in that activity's permission callback under request code 1.
     */
    public void checkPermission(Context context) {
        if (android.support.v4.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            onGranted(context);
        } else {
            requestPermissions((Activity)context);
        }
    }

    private void requestPermissions(Activity activity) {
        android.support.v4.app.ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
    }

    /**
     * Tries the network country, then the SIM country, then the default locale. For example, an
     * empty network code and SIM code "tr" give "TR".
     */
    public static String getCountryCode(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String countryCode = telephonyManager.getNetworkCountryIso().toUpperCase(Locale.US);
        if ( TextInputFilters.isNullOrEmpty(countryCode) ) countryCode = telephonyManager.getSimCountryIso().toUpperCase(Locale.US);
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
        if ( !network_enabled || !gps_enabled ) checkLocationSettings(context);
    }

    @Override
    public void onDenied() {}

}
