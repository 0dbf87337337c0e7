package com.obbetra.melo.utils;

import android.content.Context;

import rx.d_2;

/**
 * Maps a context to a new location stream. Each call creates its own LocationSubscribe, so nothing
 * is shared between subscriptions.
 */
final class LocationObservableFunc implements rx.b.f {

    private final LocationHelper locationHelper;

    private LocationObservableFunc(LocationHelper locationHelper) {
        this.locationHelper = locationHelper;
    }

    static rx.b.f create(LocationHelper locationHelper) {
        return new LocationObservableFunc(locationHelper);
    }

    @Override
    public Object call(Object context) {
        return d_2.a(LocationSubscribe.create(locationHelper, (Context)context));
    }
}
