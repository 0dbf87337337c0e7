/*
 * Android started service that sends impression scores, one request per start command. onCreate
 * injects the API executor, Realm and subscription set, and onStartCommand records a
 * PendingImpression and fires the request. ImpressionResultHandler later matches the response by
 * user id, saves it through SaveImpressionTransaction, removes the entry, and calls stopSelf when
 * the list is empty. onDestroy cancels outstanding requests and closes the Realm.
 */
package com.obbetra.melo.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.obbetra.melo.application.LLabApp;
import com.obbetra.melo.di.ServiceComponentImpl;
import com.obbetra.melo.di.dagger.module.ServiceHolder;
import com.obbetra.melo.models.Impression;
import com.obbetra.melo.networks.APIElement;
import com.obbetra.melo.networks.ApiExecutor;
import com.obbetra.melo.networks.enums.APIType;
import com.obbetra.melo.utils.JsonObjectBuilder;
import com.obbetra.melo.utils.Logger;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class ImpressionService extends Service {

    /**
     * These three fields are set by ImpressionServiceInjector during onCreate, so they stay null
     * until injection has run.
     */
    ApiExecutor apiService;
    Realm realm;
    rx.subscriptions.CompositeSubscription subscriptions;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound, only started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection must happen here, before any start command, because sendImpression and
        // onDestroy use the injected fields.
        ServiceComponentImpl.builder()
                .appComponent(((LLabApp) getApplication()).getAppComponent())
                .serviceHolder(new ServiceHolder(this))
                .build()
                .inject(this);
        // ImpressionResultHandler reads and removes entries from this list, so it must exist
        // before the first start command.
        pendingImpressions = new ArrayList<>();
    }

    private void sendImpression(String userId, float rating) {
        APIElement<Impression> apiElement = new APIElement<>(APIType.IMPRESSION);
        // The request body holds the rated user id and the raw float score. For example, user u1
        // rated 4.5 gives impressee_uid u1 and score 4.5.
        apiElement.setPath(new JsonObjectBuilder().put("impressee_uid", userId).put("score", rating).toString());

        // onErrorReturn turns a failed request into a single null item, so the zip below still
        // fires and the pending entry is cleared.
        Observable<Impression> o = apiService.execute(apiElement)
                .onErrorReturn(ImpressionErrorHandler.getInstance());

        // Zipping with just(userId) tags the response with the id it belongs to. Because just
        // emits one item, the handler runs at most once per request. The subscription is kept so
        // onDestroy can cancel it.
        subscriptions.add(Observable.zip(o, Observable.just(userId), ImpressionResultHandler.create(this)).subscribe());
    }

    /**
     * Impressions that were sent but have no response yet. An empty list is the condition for
     * stopping the service.
     */
    List<PendingImpression> pendingImpressions;

    /**
     * Keeps one request's details until its response arrives. The card id lets
     * SaveImpressionTransaction attach the saved impression to the right card.
     */
    static class PendingImpression {
        private String cardId;
        private String userId;
        private float rating;

        private PendingImpression() {
        }

        void setCardId(String cardId) {
            this.cardId = cardId;
        }

        String getCardId() {
            return cardId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setRating(float rating) {
            this.rating = rating;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String cardId = intent.getStringExtra("cardId");
            String userId = intent.getStringExtra("userId");
            // A missing rating extra becomes 0 and is sent as score 0.
            float rating = intent.getFloatExtra("rating", 0);
            PendingImpression pendingImpression = new PendingImpression();
            pendingImpression.setCardId(cardId);
            pendingImpression.setUserId(userId);
            pendingImpression.setRating(rating);
            sendImpression(userId, rating);
            pendingImpressions.add(pendingImpression);
        }
        // Uses Service's default start mode.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        Logger.logError("onDestroy");
        // Unsubscribing cancels requests still in flight, so no result handler runs against a
        // destroyed service.
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
        realm.close();
        super.onDestroy();
    }
}
