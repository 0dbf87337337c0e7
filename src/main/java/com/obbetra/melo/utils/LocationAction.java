/*
 * Final step of the location chain: hands one location to the outer subscriber and completes it.
 */
package com.obbetra.melo.utils;

import android.location.Location;

import rx.functions.Action1;

final class LocationAction implements Action1 {

    private final rx.Subscriber subscriber;

    private LocationAction(rx.Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    static Action1 create(rx.Subscriber subscriber) {
        return new LocationAction(subscriber);
    }

    @Override
    public void call(Object arg) {
            Location location = (Location)arg;
            // If the outer subscriber has unsubscribed, the location is only logged and not
            // delivered.
            if ( !subscriber.isUnsubscribed() ) {
                Logger.logError("use LastKnownLocation");
                if ( location == null ) {
                    Logger.logError("Location is null");
                } else {
                    Logger.logError(location.getLongitude() + " " + location.getLatitude());
                }
                // onNext is followed at once by onCompleted, so each subscription to getLocation
                // yields at most one location. In LocationSubscribe's chain the filter before this
                // step passes only non-null locations.
                subscriber.onNext(location);
                subscriber.onCompleted();
            } else {
                Logger.logError("LastKnowLocation deleted");
            }
    }
}
