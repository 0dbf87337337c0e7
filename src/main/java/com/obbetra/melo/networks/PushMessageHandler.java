/*
 * Applies realtime messages keyed by a type string. Most cases parse the JSON body with the app's
 * Gson and upsert or delete Realm records inside write transactions. The alert, gift_alert and
 * content cases schedule UI work on the main thread against the current foreground activity, and
 * match_screen also starts MatchActivity. The method is synchronized on the class, so messages are
 * handled one at a time, each with its own default Realm instance.
 */
package com.obbetra.melo.networks;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.Window;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obbetra.melo.R;
import com.obbetra.melo.activities.MatchActivity;
import com.obbetra.melo.application.LLabApp;
import com.obbetra.melo.databinding.DialogDailyGemBinding;
import com.obbetra.melo.enums.RefundStatus;
import com.obbetra.melo.models.Alert;
import com.obbetra.melo.models.ArchiveCard;
import com.obbetra.melo.models.Card;
import com.obbetra.melo.models.Chatroom;
import com.obbetra.melo.models.MatchUser;
import com.obbetra.melo.models.Message;
import com.obbetra.melo.models.Screen;
import com.obbetra.melo.models.TodayCard;
import com.obbetra.melo.models.Transaction;
import com.obbetra.melo.models.realm.User;
import com.obbetra.melo.uis.AlarmToastHelper;
import com.obbetra.melo.uis.AlertDialogBuilder;
import com.obbetra.melo.utils.ActivityLifecycleTracker;
import com.obbetra.melo.utils.AnalyticsTracker;
import com.obbetra.melo.utils.AppPreferences;
import com.obbetra.melo.utils.Logger;
import com.obbetra.melo.utils.ObjectUtils;

import io.realm.Realm;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class PushMessageHandler {

  // Applies a realtime message of the given type to the local Realm store or shows it in the UI.
  public static synchronized void handleMessage(String type, String body) {
    Gson gson = LLabApp.getInstance().getAppComponent().getGson();
    // Opened once per message and closed in the finally block after the switch, even when a case
    // throws.
    Realm realm = Realm.getDefaultInstance();
    try {
    Logger.logError(type + " " + body);
    // A type that matches no case changes nothing beyond the log line. A null type throws from the
    // string switch before any case runs, and the finally block still closes the Realm.
    switch (type) {
      case "transaction":
        Transaction transaction = gson.fromJson(body, Transaction.class);
        // The current user, found by the stored user id, has its coin count replaced by the
        // transaction's summation rather than incremented.
        realm.executeTransaction(realm1 -> {
          User profile = realm.where(User.class).equalTo("uid", AppPreferences.getUserId()).findFirst();
          profile.setCoins(transaction.getSummation());
        });
        break;
      case "card":
        realm.executeTransaction(realm1 -> {
          Card card = gson.fromJson(body, Card.class);
          // A deleted card is removed from both the Card and ArchiveCard tables, each only if a
          // valid record with that id exists.
          if (card.isDeleted()) {
            Card cardDB = realm.where(Card.class).equalTo("uid", card.getId()).findFirst();
            if (ObjectUtils.isRealmObjectValid(cardDB)) cardDB.deleteFromRealm();
            ArchiveCard archiveCardDB =
                realm.where(ArchiveCard.class).equalTo("uid", card.getId()).findFirst();
            if (ObjectUtils.isRealmObjectValid(archiveCardDB)) archiveCardDB.deleteFromRealm();
          } else {
            // A live card is upserted and mirrored into ArchiveCard. The screen-in-progress flag
            // comes from the raw JSON tree and is false when the key is missing.
            realm.copyToRealmOrUpdate(card);

            JsonObject jsonObject = new JsonParser().parse(body).getAsJsonObject();
            ArchiveCard archiveCard = new ArchiveCard(card);
            boolean isScreen = jsonObject.has("is_screen_in_progress")
                ? jsonObject.get("is_screen_in_progress").getAsBoolean()
                : false;
            archiveCard.setIsScreen(isScreen);
            realm.copyToRealmOrUpdate(archiveCard);
            Logger.logError("update ArchiveCard by Pubnub");
          }
          // Runs for deleted and live cards alike. An existing TodayCard is rebuilt from the card
          // with pick flags taken from the raw JSON, but no TodayCard is ever created here. For
          // example, a body with is_picked true and no is_activated gives setPickStatus(false,
          // true).
          TodayCard todayCard = realm.where(TodayCard.class).equalTo("uid", card.getId()).findFirst();
          if (ObjectUtils.isRealmObjectValid(todayCard)) {
            JsonObject jsonObject = new JsonParser().parse(body).getAsJsonObject();
            TodayCard newTodayCard = new TodayCard(card);
            boolean isActivated = jsonObject.has("is_activated")
                ? jsonObject.get("is_activated").getAsBoolean()
                : false;
            boolean isPicked =
                jsonObject.has("is_picked") ? jsonObject.get("is_picked").getAsBoolean() : false;
            newTodayCard.setPickStatus(isActivated, isPicked);
            realm.copyToRealmOrUpdate(newTodayCard);
            Logger.logError("update TodayCard by Pubnub");
          }
        });
        break;
      case "match":
        MatchUser newMatchUser = gson.fromJson(body, MatchUser.class);
        realm.executeTransaction(realm1 -> {
          // Visible match users are upserted. Hidden ones are deleted by id if a valid record
          // exists; otherwise nothing happens.
          if (newMatchUser.isVisible()) {
            realm.copyToRealmOrUpdate(newMatchUser);
          } else {
            MatchUser matchUserInDB =
                realm.where(MatchUser.class).equalTo("uid", newMatchUser.getId()).findFirst();
            if (ObjectUtils.isRealmObjectValid(matchUserInDB)) {
              matchUserInDB.deleteFromRealm();
            }
          }
        });
        break;
      case "chatroom":
        Chatroom chatroom = gson.fromJson(body, Chatroom.class);
        // Only a REFUNDED status deletes the stored chatroom. Any other status, null included,
        // upserts the chatroom and deletes the MatchUser whose nested user id equals the chatroom
        // user's id.
        if (chatroom.getRefundStatus() != null
            && chatroom.getRefundStatus().equals(RefundStatus.REFUNDED)) {
          realm.executeTransaction(realm1 -> {
            Chatroom chatroomInDB = realm.where(Chatroom.class).equalTo("uid", chatroom.getId()).findFirst();
            if (ObjectUtils.isRealmObjectValid(chatroomInDB)) chatroomInDB.deleteFromRealm();
          });
        } else {
          realm.executeTransaction(realm1 -> {
            realm.copyToRealmOrUpdate(chatroom);
            MatchUser matchUser = realm.where(MatchUser.class)
                .equalTo("user.uid", chatroom.getUser()
                    .getId())
                .findFirst();
            if (ObjectUtils.isRealmObjectValid(matchUser)) {
              matchUser.deleteFromRealm();
            }
          });
        }
        break;
      case "match_screen": {
        MatchUser newMatchScreenUser = gson.fromJson(body, MatchUser.class);
        realm.executeTransaction(realm1 -> {
          realm.copyToRealmOrUpdate(newMatchScreenUser);
        });
        // The match user is already stored before MatchActivity receives its uid extra. With no
        // foreground activity, the user is still stored but no screen opens.
        if (ActivityLifecycleTracker.getInstance().getCurrentActivity() != null) {
          Context currentActivity = ActivityLifecycleTracker.getInstance().getCurrentActivity();
          Intent intent = new Intent(currentActivity, MatchActivity.class);
          intent.putExtra("uid", newMatchScreenUser.getId());
          currentActivity.startActivity(intent);
        }
        break;
      }
      case "screen":
        Screen screen = gson.fromJson(body, Screen.class);
        // The screen and its score ratio both take the nested user's id as their own, so both
        // upserts are keyed by that user id.
        String id = screen.getUser().getId();
        screen.setId(id);
        screen.getScoreRatio().setId(id);
        User currentUser =
            realm.where(User.class).equalTo("uid", AppPreferences.getUserId()).findFirst();
        // The client status is copied onto the current user only when the stored value differs,
        // which skips a write transaction when it already matches.
        if (currentUser != null
            && currentUser.isValid()
            && !currentUser.getClientStatus().equals(screen.getUser().getClientStatus())) {
          realm.executeTransaction(realm1 -> {
            currentUser.setClientStatus(screen.getUser().getClientStatus());
          });
        }
        realm.executeTransaction(realm1 -> {
          Screen screenDB = realm.copyToRealmOrUpdate(screen);
        });
        break;
      case "alert":
        // The dialog is built on the main thread, and only if an activity was in the foreground
        // when the message arrived. The activity is read again inside the subscriber, so it can
        // differ from the one checked here.
        if (ActivityLifecycleTracker.getInstance().getCurrentActivity() != null) {
          Observable.just(gson.fromJson(body, Alert.class))
              .observeOn(AndroidSchedulers.mainThread())
              .take(1)
              .subscribe(alert -> {
                Context context = ActivityLifecycleTracker.getInstance().getCurrentActivity();
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setPositiveButton(R.string.ok, null);
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(builder);
                alertDialogBuilder.setTitle(alert.getTitle()).setMessage(alert.getContent()).create();
              });
        }
        break;
      case "gift_alert":
        if (ActivityLifecycleTracker.getInstance().getCurrentActivity() != null) {
          Observable.just(gson.fromJson(body, Alert.class))
              .observeOn(AndroidSchedulers.mainThread())
              .take(1)
              .subscribe(alert -> {
                Context context = ActivityLifecycleTracker.getInstance().getCurrentActivity();
                Dialog dialog = new Dialog(context);
                dialog.setTitle(null);
                DialogDailyGemBinding binding =
                    DialogDailyGemBinding.inflate(LayoutInflater.from(context), null, false);
                binding.setAlert(alert);
                dialog.setContentView(binding.getRoot());
                // Closing dismisses the dialog and logs a close event, which pairs with the open
                // event logged right after show.
                binding.closeButton.setOnClickListener(view -> {
                  dialog.dismiss();
                  AnalyticsTracker.getInstance().logEvent("discover", "close_gem_gift_popup");
                });
                Window window = dialog.getWindow();
                if (window != null) {
                  // Transparent, full-screen popup
                  window.setBackgroundDrawable(new ColorDrawable(0));
                  window.setLayout(-1, -1);
                }
                dialog.show();
                AnalyticsTracker.getInstance().logEvent("discover", "open_gem_gift_popup");
              });
        }
        break;
      case "content":
        if (ActivityLifecycleTracker.getInstance().getCurrentActivity() != null) {
          // The unparsed body is shown as the toast text on the main thread, with 0 passed as the
          // helper's third argument.
          Observable.just(body).observeOn(AndroidSchedulers.mainThread()).take(1).subscribe(message -> {
            AlarmToastHelper.showToast(ActivityLifecycleTracker.getInstance().getCurrentActivity(),
                message, 0);
          });
        }
        break;
      case "message":
        Message message = gson.fromJson(body, Message.class);
        // This case writes through realm1, the instance executeTransaction passes in, which is the
        // same Realm the other cases reach through the outer variable.
        realm.executeTransaction(realm1 -> {
          realm1.copyToRealmOrUpdate(message);
        });
        break;
    }

    } finally {
    realm.close();
    }
  }
}
