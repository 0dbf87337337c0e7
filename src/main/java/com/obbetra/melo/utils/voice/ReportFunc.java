/*
 * Stateless shared Func1 that extracts the Report from a ResponseReport; any other input type
 * throws ClassCastException.
 */
package com.obbetra.melo.utils.voice;

import com.obbetra.melo.networks.trash.ResponseReport;

import rx.functions.Func1;

final class ReportFunc implements Func1 {

    private static final ReportFunc INSTANCE = new ReportFunc();

    private ReportFunc() {
    }

    public static Func1 get() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return ((ResponseReport) o).getReport();
    }
}
