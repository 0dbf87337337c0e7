/*
 * Started service that posts chat messages to a room. Each start command with an intent builds an
 * unsaved Message as a pending entry and sends its content. MessageResultHandler, zipped with the
 * message id, then saves or fails the stored message and stops the service once the pending list
 * is empty. A start with a null intent instead marks every SENDING message as FAIL asynchronously
 * and stops the service when that commits.
 */
package com.obbetra.melo.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.obbetra.melo.application.LLabApp;
import com.obbetra.melo.di.ServiceComponentImpl;
import com.obbetra.melo.di.dagger.module.ServiceHolder;
import com.obbetra.melo.models.Message;
import com.obbetra.melo.networks.APIElement;
import com.obbetra.melo.networks.ApiExecutor;
import com.obbetra.melo.networks.enums.APIType;
import com.obbetra.melo.networks.trash.ResponseMessage;
import com.obbetra.melo.utils.AppPreferences;
import com.obbetra.melo.utils.JsonObjectBuilder;
import com.obbetra.melo.utils.Logger;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class MessageService extends Service {

    /**
     * apiService and subscriptions come from MessageServiceInjector. realm is not injected and is
     * opened in onCreate.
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

        // MessageServiceInjector does not set realm, so it is opened here. The result handlers,
        // the null-intent branch and onDestroy all rely on it being set.
        realm = Realm.getDefaultInstance();

        pendingMessages = new ArrayList<>();
    }

    private void sendMessage(String roomId, String messageId, String message) {
        // The endpoint is built from the stored user id and the room id.
        APIType api = APIType.CREATE_MESSAGE.setApi(AppPreferences.getUserId(), roomId);
        APIElement<ResponseMessage> apiElement = new APIElement<>(api);
        apiElement.setPath(new JsonObjectBuilder().put("content", message).toString());

        Observable<ResponseMessage> o = apiService.execute(apiElement)
                .onErrorReturn(MessageErrorHandler.getInstance());

        // onErrorReturn above turns a failure into a null item, so a failed send still reaches the
        // handler and its entry is cleared. The subscription is kept so onDestroy can cancel it.
        subscriptions.add(Observable.zip(o, Observable.just(messageId), MessageResultHandler.create(MessageService.this, roomId)).subscribe());
    }

    /**
     * Messages sent but not yet answered. Only their id is used for matching.
     */
    List<Message> pendingMessages;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (intent != null) {

            String roomId = intent.getStringExtra("roomId");
            String messageId = intent.getStringExtra("id");
            String message = intent.getStringExtra("message");

            Logger.logError(roomId + " " + messageId + " " + message);

            // This Message is only an in-memory pending marker and is not written to Realm here.
            Message dum = new Message();
            dum.setId(messageId);
            dum.setRoomId(roomId);
            dum.setMessage(message);

            sendMessage(roomId, messageId, message);

            pendingMessages.add(dum);
        } else {
            // A sticky restart delivers a null intent. Messages left in SENDING are then marked
            // FAIL, and the service stops after that commit.
            realm.executeTransactionAsync(FailSendingMessagesTransaction.getInstance(), StopServiceOnSuccess.create(MessageService.this));
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        Logger.logError("onDestroy");
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
        realm.close();
        super.onDestroy();
    }
}
