package com.obbetra.melo.utils;

import android.location.Location;

/**
 * Drops null locations, so when neither provider has a last-known fix nothing is emitted.
 */
final class NonNullLocationFilter implements rx.b.f {

    private static final NonNullLocationFilter INSTANCE = new NonNullLocationFilter();

    static rx.b.f getInstance() { return INSTANCE; }

    private NonNullLocationFilter() {}

    @Override
    public Object call(Object arg) {
        Location location = (Location) arg;
        return location != null;
    }
}
