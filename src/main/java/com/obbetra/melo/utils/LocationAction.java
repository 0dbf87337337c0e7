package com.obbetra.melo.utils;

import android.location.Location;

import rx.b.b;

/**
 * Forwards one location to the outer subscriber.
 */
final class LocationAction implements b {

    private final rx.j subscriber;

    private LocationAction(rx.j subscriber) {
        this.subscriber = subscriber;
    }

    static b create(rx.j subscriber) {
        return new LocationAction(subscriber);
    }

    @Override
    public void call(Object arg) {
            Location location = (Location)arg;
            // A result that arrives after the subscriber left is logged and dropped.
            if ( !subscriber.isUnsubscribed() ) {
                Logger.logError("use LastKnownLocation");
                if ( location == null ) {
                    Logger.logError("Location is null");
                }
                Logger.logError(location.getLongitude() + " " + location.getLatitude());
                subscriber.a(location);
                subscriber.o_();
            } else {
                Logger.logError("LastKnowLocation deleted");
            }
    }
}
