/*
 * Stateless predicate shared as a single instance, used by takeFirst to pass only non-null
 * locations.
 */
package com.obbetra.melo.utils;

import android.location.Location;

final class NonNullLocationFilter implements rx.functions.Func1 {

    private static final NonNullLocationFilter INSTANCE = new NonNullLocationFilter();

    static rx.functions.Func1 getInstance() { return INSTANCE; }

    private NonNullLocationFilter() {}

    @Override
    public Object call(Object arg) {
        Location location = (Location) arg;
        return location != null;
    }
}
