/*
 * Started service that sends user reports, one request per start command. Each start records a
 * Report as a pending entry and posts the reported user id and place. ReportResultMapper, zipped
 * with the user id, shows a toast on success, removes the entry, and stops the service when the
 * list is empty. onDestroy cancels requests and closes the injected Realm.
 */
package com.obbetra.melo.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.obbetra.melo.application.LLabApp;
import com.obbetra.melo.di.ServiceComponentImpl;
import com.obbetra.melo.di.dagger.module.ServiceHolder;
import com.obbetra.melo.models.Report;
import com.obbetra.melo.networks.APIElement;
import com.obbetra.melo.networks.ApiExecutor;
import com.obbetra.melo.networks.enums.APIType;
import com.obbetra.melo.networks.trash.ResponseReport;
import com.obbetra.melo.utils.JsonObjectBuilder;
import com.obbetra.melo.utils.Logger;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class ReportService extends Service {

    /**
     * These fields are set by injection in onCreate before any start command uses them.
     */
    ApiExecutor apiService;
    Realm realm;
    rx.subscriptions.CompositeSubscription subscriptions;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ServiceComponentImpl.builder()
                .appComponent(((LLabApp) getApplication()).getAppComponent())
                .serviceHolder(new ServiceHolder(this))
                .build()
                .inject(this);
        pendingReports = new ArrayList<>();
    }

    private void sendReport(String userId, String place) {
        APIElement<ResponseReport> apiElement = new APIElement<>(APIType.REPORT);
        // The request body holds the reported user id under reportee_uid and the place string
        // under place.
        apiElement.setPath(new JsonObjectBuilder().put("reportee_uid", userId).put("place", place).toString());
        // ThrowableMapper turns a failure into a null item, so the zip below still fires and the
        // entry is cleared.
        Observable<ResponseReport> o = apiService.execute(apiElement).onErrorReturn(ThrowableMapper.getInstance());
        // just(userId) tags the single response with the user it belongs to. The subscription is
        // kept for cancelling in onDestroy.
        subscriptions.add(Observable.zip(o, Observable.just(userId), ReportResultMapper.create(ReportService.this)).subscribe());
    }

    List<Report> pendingReports;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (intent != null) {

            String userId = intent.getStringExtra("userId");
            String place = intent.getStringExtra("place");

            // This Report is only an in-memory pending marker and is not written to Realm here.
            Report report = new Report();
            report.setUserId(userId);
            report.setPlace(place);

            sendReport(userId, place);

            pendingReports.add(report);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        Logger.logError("onDestroy");
        if (subscriptions != null) {
            // Unsubscribing cancels requests still in flight before the Realm is closed.
            subscriptions.unsubscribe();
        }
        realm.close();
        super.onDestroy();
    }
}
