/*
 * Handles incoming Firebase data messages. Every entry of the data map is logged. Then, only while
 * the app reports BACKGROUND status, a "notification" entry is parsed with the app's Gson into a
 * Notification and shown as a system notification that opens a deep link. Every remaining entry is
 * then handed to PushMessageHandler by key. In any other app status the message is only logged.
 */
package com.obbetra.melo.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.obbetra.melo.R;
import com.obbetra.melo.application.LLabApp;
import com.obbetra.melo.models.Notification;
import com.obbetra.melo.networks.PushMessageHandler;
import com.obbetra.melo.utils.Logger;
import com.obbetra.melo.utils.TextInputFilters;

import java.util.Map;
import java.util.Set;

public class MessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Logger.logError("onMessageReceived");

        // getData holds the message's key-value payload.
        Map<String, String> notification = remoteMessage.getData();

        if (notification != null) {
            Set<String> keys = notification.keySet();
            for (String k : keys) {
                Logger.logError(k + " " + notification.get(k));
            }

            // Only BACKGROUND has a case. Any other status leaves the switch with no action.
            switch (LLabApp.getInstance().getAppStatus()) {

                case BACKGROUND:
                    if (notification.containsKey("notification")) {
                        Logger.logError(notification.get("notification"));
                        // The entry's value is parsed as JSON into a Notification, which supplies
                        // the title, body and deep link.
                        Notification noti = LLabApp.getInstance().getAppComponent().getGson().fromJson(notification.get("notification"), Notification.class);
                        Intent notificationIntent = new Intent(Intent.ACTION_VIEW);
                        // A null or empty deep link becomes "". The URI is then the scheme_host
                        // string followed by "://" and nothing else.
                        String deepLink = TextInputFilters.isNullOrEmpty(noti.getDeepLink()) ? "" : noti.getDeepLink();
                        // For example, deep link chat/7 gives the scheme_host string, then "://",
                        // then chat/7.
                        notificationIntent.setData(Uri.parse(String.format("%s://%s", getString(R.string.scheme_host), deepLink)));
                        // FLAG_ONE_SHOT lets this pending intent be used only once.
                        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT);
                        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                        // Priority 2 is NotificationCompat's maximum. setAutoCancel removes the
                        // notification when it is tapped.
                        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                                .setAutoCancel(true)
                                .setColor(android.support.v4.content.ContextCompat.getColor(getApplicationContext(), R.color.periwinkle))
                                .setSmallIcon(R.drawable.ic_notification_nougat)
                                .setContentTitle(noti.getTitle())
                                .setContentText(noti.getBody())
                                .setSound(defaultSoundUri)
                                .setColor(android.support.v4.content.ContextCompat.getColor(getApplicationContext(), R.color.periwinkle))
                                .setContentIntent(pendingIntent)
                                .setPriority(2);

                        // BigTextStyle shows the whole body when expanded, instead of one
                        // truncated line.
                        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
                        style.setBigContentTitle(noti.getTitle()).bigText(noti.getBody());
                        notificationBuilder.setStyle(style);

                        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        // Every notification uses id 0, so a new one replaces any earlier one from
                        // this service that is still shown.
                        notificationManager.notify(0, notificationBuilder.build());
                        // keys is this map's key-set view, so removing the entry also removes it
                        // from the loop below. PushMessageHandler therefore never receives the
                        // notification entry.
                        notification.remove("notification");
                    }

                    // Each remaining key is passed together with its value.
                    for (String k : keys) {
                        PushMessageHandler.handleMessage(k, notification.get(k));
                    }

                    break;
            }
        }
    }
}
