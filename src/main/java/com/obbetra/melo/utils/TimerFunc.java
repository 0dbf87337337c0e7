package com.obbetra.melo.utils;

import rx.d_2;

/**
 * The incoming value is ignored; each call reads the last-known locations again.
 */
final class TimerFunc implements rx.b.f {

    private final LocationHelper locationHelper;

    private TimerFunc(LocationHelper locationHelper) {
        this.locationHelper = locationHelper;
    }

    static rx.b.f create(LocationHelper locationHelper) {
        return new TimerFunc(locationHelper);
    }

    @Override
    public Object call(Object aLong) {
        return d_2.a(LastLocationSubscribe.create(locationHelper));
    }
}
