/*
 * Runs once per report request after its response is zipped with the reported user's id. On
 * success it shows a confirmation toast in the current activity context. It then removes one
 * matching pending Report and stops ReportService when none remain.
 */
package com.obbetra.melo.services;

import android.content.Context;

import com.obbetra.melo.R;
import com.obbetra.melo.models.Report;
import com.obbetra.melo.networks.trash.ResponseReport;
import com.obbetra.melo.uis.AlertToastHelper;
import com.obbetra.melo.utils.ActivityLifecycleTracker;

import rx.functions.Func2;

final class ReportResultMapper implements Func2 {

    private final ReportService service;

    private ReportResultMapper(ReportService service) {
        // Prevent outside initialization.
        this.service = service;
    }

    public static Func2 create(ReportService service) {
        return new ReportResultMapper(service);
    }

    @Override
    public Object call(Object o, Object o2) {
        ResponseReport response = (ResponseReport) o;
        String userId = (String) o2;

        // A null response means the request failed and ThrowableMapper put null in place of the
        // error, so no toast is shown.
        if (response != null) {
            Context context = ActivityLifecycleTracker.getInstance().getCurrentContext();
            // The toast needs a live context. With no current context it is skipped, but the entry
            // is still cleared.
            if (context != null) {
                AlertToastHelper.showToastById(context, R.string.report_complete_popup, 0);
            }
        }

        // One response clears one entry. Two reports for the same user stay pending until both
        // responses arrive.
        for (Report t : service.pendingReports) {
            if (t.getUserId().equals(userId)) {
                service.pendingReports.remove(t);
                break;
            }
        }

        if (service.pendingReports.isEmpty()) {
            service.stopSelf();
        }
        return null;
    }
}
