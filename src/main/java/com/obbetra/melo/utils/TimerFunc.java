/*
 * Turns each interval tick into a new LastLocationSubscribe observable and ignores the tick value,
 * so in LocationSubscribe the cached fixes are read again every 5 seconds.
 */
package com.obbetra.melo.utils;

import rx.Observable;

final class TimerFunc implements rx.functions.Func1 {

    private final LocationHelper locationHelper;

    private TimerFunc(LocationHelper locationHelper) {
        this.locationHelper = locationHelper;
    }

    static rx.functions.Func1 create(LocationHelper locationHelper) {
        return new TimerFunc(locationHelper);
    }

    @Override
    public Object call(Object aLong) {
        return Observable.create(LastLocationSubscribe.create(locationHelper));
    }
}
