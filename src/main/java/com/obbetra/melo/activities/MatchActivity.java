/*
 * Shows a full-screen popup for the match whose uid arrives as the intent extra "uid", and closes
 * at once if that extra is missing. The layout is data-bound to the MatchUser from Realm, the
 * first photo of the signed-in user and the amount of the OPEN_CHATROOM action. The talk button
 * opens a confirm dialog. On OK, the chatroom is created through the API and saved to Realm, the
 * MatchUser is deleted in the same transaction, and the chatroom is opened before this popup
 * finishes. The Realm instance opened in onCreate is closed in onDestroy.
 */
package com.obbetra.melo.activities;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.ViewGroup;

import com.obbetra.melo.R;
import com.obbetra.melo.activities.navigation.ActivityNavigator;
import com.obbetra.melo.activities.navigation.ArgsBuilder;
import com.obbetra.melo.application.LLabApp;
import com.obbetra.melo.databinding.ActivityMatchBinding;
import com.obbetra.melo.fragments.task.FragmentTask;
import com.obbetra.melo.models.Action;
import com.obbetra.melo.models.MatchUser;
import com.obbetra.melo.models.realm.User;
import com.obbetra.melo.networks.ApiExecutor;
import com.obbetra.melo.networks.APIElement;
import com.obbetra.melo.networks.enums.APIType;
import com.obbetra.melo.networks.trash.ResponseChatroom;
import com.obbetra.melo.uis.AlertDialogBuilder;
import com.obbetra.melo.utils.ActivityLifecycleTracker;
import com.obbetra.melo.utils.AnalyticsTracker;
import com.obbetra.melo.utils.AppPreferences;
import com.obbetra.melo.utils.JsonObjectBuilder;
import com.obbetra.melo.utils.ProgressDialogUtils;

public class MatchActivity extends android.support.v7.app.AppCompatActivity {

    /**
     * Taken from the app component in onCreate rather than injected.
     */
    ApiExecutor apiService;
    /**
     * Opened in onCreate and also used by the dialog callbacks, so it must stay open until
     * onDestroy.
     */
    io.realm.Realm realm;
    /**
     * 배경색
     */
    private static GradientDrawable gradientBackground;

    static {
        // Built once when the class loads and shared by every instance of this popup.
        gradientBackground = new GradientDrawable(GradientDrawable.Orientation.BR_TL, new int[]{0x0c7de4bf, 0xffff76f9, 0xff8186fa, 0xff69ebbf});
        gradientBackground.setShape(GradientDrawable.RECTANGLE);
    }

    String matchUid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        /*Data binding을 위해 ActivityMatchBinding 사용*/
        super.onCreate(savedInstanceState);
        final ActivityMatchBinding binding = android.databinding.DataBindingUtil.setContentView(this, R.layout.activity_match);
        AnalyticsTracker.getInstance().logScreen("popup_match");
        realm = io.realm.Realm.getDefaultInstance();
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        apiService = LLabApp.getInstance().getAppComponent().getApiService();
        if (getIntent() != null && getIntent().hasExtra("uid")) {
            matchUid = getIntent().getStringExtra("uid");
            MatchUser match = realm.where(MatchUser.class).equalTo("uid", matchUid).findFirst();
            binding.background.setBackground(gradientBackground);
            // The bound photo is the public id of the first photo of the user whose uid is stored
            // in AppPreferences.
            binding.setPhotoUrl(realm.where(User.class).equalTo("uid", AppPreferences.getUserId()).findFirst().getPhotos().get(0).getPublicId());
            binding.setMatch(match);
            // The same OPEN_CHATROOM amount is read again in showChargeDialog to fill the dialog
            // message.
            binding.setPosition(realm.where(Action.class).equalTo("name", "OPEN_CHATROOM").findFirst().getAmount());
            binding.closeButton.setOnClickListener(view -> {
                AnalyticsTracker.getInstance().logEvent("popup", "close_popup_match");
                finish();
            });
            binding.openTalk.setOnClickListener(view -> showChargeDialog());
            binding.executePendingBindings();
        } else {
            finish();
        }
    }

    /**
     * Builds the confirm dialog, with its message filled with the OPEN_CHATROOM amount; cancel
     * just closes it.
     */
    public void showChargeDialog() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                    // Creates a chatroom with the matched user, stores it and opens it
                    ProgressDialogUtils.withProgressSingle(rx.Single.just(new APIElement<ResponseChatroom>(APIType.CREATE_CHATROOM.setApi(AppPreferences.getUserId())))
                            .flatMap(request -> {
                                AnalyticsTracker.getInstance().logEvent("popup", "click_open_talk");
                                // The body sent with CREATE_CHATROOM is a JSON object holding only
                                // match_uid.
                                request.setPath(new JsonObjectBuilder().put("match_uid", matchUid).toString());
                                return apiService.execute(request).toSingle().map((ResponseChatroom chatroom) -> {
                                    AnalyticsTracker.getInstance().logEvent("popup", "success_open_talk");
                                    // copyToRealmOrUpdate inserts the chatroom or overwrites the
                                    // row with the same primary key. The match row is removed in
                                    // the same transaction, so both changes commit together; a
                                    // match that is already gone is skipped.
                                    realm.executeTransaction(transactionRealm -> {
                                        transactionRealm.copyToRealmOrUpdate(chatroom.getChatroom());
                                        MatchUser user = transactionRealm.where(MatchUser.class).equalTo("uid", matchUid).findFirst();
                                        if (user != null) {
                                            user.deleteFromRealm();
                                        }
                                    });
                                    return chatroom.getChatroom().getId();
                                });
                            }), this, true)
                            .subscribe(chatroomId -> {
                                // Opens the new chatroom by id and closes the popup; the error
                                // handler does nothing, so the popup stays open on failure.
                                ActivityNavigator.getInstance()
                                        .withBundle(new ArgsBuilder().setChatroomId(chatroomId).getBundle())
                                        .startTask((Context) this, FragmentTask.CHATROOM);
                                finish();
                            }, throwable -> {
                            });
                })
                .setNegativeButton(R.string.cancel, null);
        String message = String.format(getString(R.string.use_charge_for_creating_chatroom),
                realm.where(Action.class).equalTo("name", "OPEN_CHATROOM").findFirst().getAmount());
        new AlertDialogBuilder(builder).setMessage(message).create();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered while resumed and unregistered in onStop, before super.onStop runs.
        ActivityLifecycleTracker.getInstance().register(this);
    }

    @Override
    protected void onStop() {
        ActivityLifecycleTracker.getInstance().unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Every Realm.getDefaultInstance call needs a matching close; the isClosed check avoids
        // closing twice.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
        super.onDestroy();
    }
}
