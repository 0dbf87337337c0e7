/*
 * Starts a location lookup for one subscriber. It registers the shared listener on both providers,
 * then every 5 seconds reads the cached fixes and delivers the first non-null one on the main
 * thread. Without permission, or with either provider off, the subscriber gets an error instead.
 */
package com.obbetra.melo.utils;

import android.content.Context;
import android.location.LocationManager;

import java.util.concurrent.TimeUnit;

import rx.Observable;

final class LocationSubscribe implements Observable.OnSubscribe {

    private final LocationHelper locationHelper;
    private final Context context;

    private LocationSubscribe(LocationHelper locationHelper, Context context) {
        this.locationHelper = locationHelper;
        this.context = context;
    }

    static Observable.OnSubscribe create(LocationHelper locationHelper, Context context) {
        return new LocationSubscribe(locationHelper, context);
    }

    @Override
    public void call(Object arg) {
        final rx.Subscriber subscriber = (rx.Subscriber) arg;
        // Starts from a clean registration of the shared listener.
        locationHelper.locationManager.removeUpdates(locationHelper.locationListener);
        if ( locationHelper.hasLocationPermission(context) && locationHelper.isLocationProviderEnabled() ) {
            Logger.logError("find Location");
            locationHelper.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationHelper.locationListener);
            locationHelper.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationHelper.locationListener);
            // Adding the polling subscription to the subscriber ties the two lifetimes together,
            // so unsubscribing from getLocation stops the interval. takeFirst ends the polling
            // after the first non-null location.
            subscriber.add(Observable.interval(5000, TimeUnit.MILLISECONDS)
                    .flatMap(TimerFunc.create(locationHelper))
                    .takeFirst(NonNullLocationFilter.getInstance())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(LocationAction.create(subscriber)));
        } else {
            subscriber.onError(new Throwable("No Permission"));
        }
    }
}
