package com.obbetra.melo.services;

/**
 * throwable mapper
 */
final class ThrowableMapper implements rx.functions.Func1 {

    /**
     * Holds no state, so one shared instance serves every caller.
     */
    private static final ThrowableMapper INSTANCE = new ThrowableMapper();

    private ThrowableMapper(){

    }

    public static rx.functions.Func1 getInstance(){
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // The argument must be a Throwable, or the cast throws.
        return ReportService.access$2500((Throwable) o);
    }
}
