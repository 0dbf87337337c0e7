package com.obbetra.melo.services;

import com.obbetra.melo.networks.trash.ResponseReport;

final class ReportResultMapper implements rx.functions.Func2{

    private final ReportService service;

    private ReportResultMapper(ReportService service){
        this.service = service;
    }

    public static rx.functions.Func2 create(ReportService service){
        return new ReportResultMapper(service);
    }

    @Override
    public Object call(Object o, Object o2) {
        // Arguments must arrive as a ResponseReport then a String, in that order, or a cast throws
        // ClassCastException.
        return ReportService.access$2600(service, (ResponseReport) o, (String) o2);
    }
}
