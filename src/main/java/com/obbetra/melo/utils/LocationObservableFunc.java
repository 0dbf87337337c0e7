/*
 * Maps the emitted Context to a deferred location Observable built on LocationSubscribe.
 * getLocation uses it in flatMap, so the emitted item must be a Context.
 */
package com.obbetra.melo.utils;

import android.content.Context;

import rx.Observable;

final class LocationObservableFunc implements rx.functions.Func1 {

    private final LocationHelper locationHelper;

    private LocationObservableFunc(LocationHelper locationHelper) {
        this.locationHelper = locationHelper;
    }

    static rx.functions.Func1 create(LocationHelper locationHelper) {
        return new LocationObservableFunc(locationHelper);
    }

    @Override
    public Object call(Object context) {
        return Observable.create(LocationSubscribe.create(locationHelper, (Context)context));
    }
}
