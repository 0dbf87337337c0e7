/*
 * Started service that posts user ratings, one request per start command. onCreate injects the API
 * executor, Realm and subscription set. onStartCommand records a PendingRating and sends the
 * score. RatingResultHandler clears the entry by user id and stops the service when the list is
 * empty. The Realm is only closed in onDestroy.
 */
package com.obbetra.melo.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.obbetra.melo.application.LLabApp;
import com.obbetra.melo.di.ServiceComponentImpl;
import com.obbetra.melo.di.dagger.module.ServiceHolder;
import com.obbetra.melo.networks.APIElement;
import com.obbetra.melo.networks.ApiExecutor;
import com.obbetra.melo.networks.enums.APIType;
import com.obbetra.melo.networks.trash.ResponseUser;
import com.obbetra.melo.utils.JsonObjectBuilder;
import com.obbetra.melo.utils.Logger;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class RatingService extends Service {

    /**
     * These three fields are set by RatingServiceInjector during onCreate.
     */
    ApiExecutor apiService;
    Realm realm;
    rx.subscriptions.CompositeSubscription subscriptions;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service start-only.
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

        // RatingResultHandler removes entries from this list, so it must exist before the first
        // start command.
        pendingRatings = new ArrayList<>();
    }

    private void sendRating(String userId, float score) {
        APIType api = APIType.POST_RATE;
        APIElement<ResponseUser> apiElement = new APIElement<>(api);
        // The score is cast to int, which drops the fraction: a rating of 3.7 is sent as 3, and
        // 0.9 as 0.
        apiElement.setPath(new JsonObjectBuilder().put("ratee_uid", userId).put("score", (int) score).toString());

        // A failed request becomes one null item, so the zip below still fires and the entry is
        // cleared.
        Observable<ResponseUser> o = apiService.execute(apiElement)
                .onErrorReturn(RatingErrorHandler.getInstance());

        // just(userId) tags the response with its user id. zip emits at most once, and the
        // subscription is kept for cancelling in onDestroy.
        subscriptions.add(Observable.zip(o, Observable.just(userId), RatingResultHandler.create(RatingService.this)).subscribe());
    }

    /**
     * Keeps one rating until its response arrives. Only the user id is read back, for matching.
     */
    static class PendingRating {
        private String userId;
        private float rating;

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

    List<PendingRating> pendingRatings;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (intent != null) {

            String userId = intent.getStringExtra("userId");
            // A missing rating extra becomes 0 and is sent as score 0.
            float rating = intent.getFloatExtra("rating", 0);

            PendingRating pendingRating = new PendingRating();
            pendingRating.setUserId(userId);
            pendingRating.setRating(rating);

            sendRating(userId, rating);

            pendingRatings.add(pendingRating);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        Logger.logError("onDestroy");
        // Unsubscribing cancels requests still in flight, so no handler runs after the service is
        // destroyed.
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
        realm.close();
        super.onDestroy();
    }
}
