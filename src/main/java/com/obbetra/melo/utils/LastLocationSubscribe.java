/*
 * Emits the freshest cached location from the network and GPS providers, without waiting for a new
 * fix. TimerFunc creates one of these for each polling tick in LocationSubscribe's chain.
 */
package com.obbetra.melo.utils;

import android.location.Location;
import android.location.LocationManager;

import rx.Observable;

final class LastLocationSubscribe implements Observable.OnSubscribe {

    private final LocationHelper locationHelper;

    static Observable.OnSubscribe create(LocationHelper locationHelper) {
        return new LastLocationSubscribe(locationHelper);
    }

    private LastLocationSubscribe(LocationHelper locationHelper) {
        this.locationHelper = locationHelper;
    }

    @Override
    public void call(Object o) {
        rx.Subscriber subscriber = (rx.Subscriber) o;
        // Unregisters the shared listener first, which also cancels the updates LocationSubscribe
        // requested for it.
        locationHelper.locationManager.removeUpdates(locationHelper.locationListener);
        Location networkLocation = locationHelper.locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        Location gpsLocation = locationHelper.locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

        // Chooses first by availability, then by fix time. With both fixes present the later
        // getTime wins and a tie goes to the network fix; with neither, location stays null.
        Location location = null;
        if ( networkLocation == null && gpsLocation != null ) {
            location = gpsLocation;
            Logger.logError("Last GpsLocation");
        } else if ( networkLocation != null && gpsLocation == null ) {
            location = networkLocation;
            Logger.logError("Last NetworkLocation");
        } else if (networkLocation != null) {
            if ( networkLocation.getTime() < gpsLocation.getTime() ) {
                location = gpsLocation;
                Logger.logError("Last GpsLocation bb");
            } else {
                location = networkLocation;
                Logger.logError("Last NetworkLocation bb");
            }
        } else {
            Logger.logError("No LastKnownLocation");
        }

        // Emits once and does not complete. A null emission is dropped downstream by
        // NonNullLocationFilter.
        subscriber.onNext(location);
    }

}
