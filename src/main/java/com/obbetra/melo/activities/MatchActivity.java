package com.obbetra.melo.activities;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.ViewGroup;

import com.obbetra.melo.R;
import com.obbetra.melo.activities.navigation.ActivityNavigator;
import com.obbetra.melo.activities.navigation.ExtrasBuilder;
import com.obbetra.melo.application.LLabApp;
import com.obbetra.melo.databinding.ActivityMatchBinding;
import com.obbetra.melo.fragments.task.FragmentTask;
import com.obbetra.melo.models.Action;
import com.obbetra.melo.models.MatchUser;
import com.obbetra.melo.models.realm.User;
import com.obbetra.melo.networks.ApiExecutor;
import com.obbetra.melo.networks.ApiRequest;
import com.obbetra.melo.networks.enums.APIType;
import com.obbetra.melo.networks.trash.ResponseChatroom;
import com.obbetra.melo.uis.AlertDialogBuilder;
import com.obbetra.melo.utils.ActivityLifecycleTracker;
import com.obbetra.melo.utils.AnalyticsTracker;
import com.obbetra.melo.utils.AppPreferences;
import com.obbetra.melo.utils.ParamsBuilder;
import com.obbetra.melo.utils.RxHelper;

/**
 * Full-screen popup for one match, chosen by the "uid" extra. It offers to spend the OPEN_CHATROOM
 * amount to open a chatroom and finishes at once without the extra.
 */
public class MatchActivity extends android.support.v7.app.c {

    ApiExecutor apiService;
    io.realm.ae realm;
    /**
     * 배경색
     */
    private static GradientDrawable gradientBackground;

    static {
        // A single static drawable shared by all instances, with four colors running from
        // bottom-right to top-left.
        gradientBackground = new GradientDrawable(GradientDrawable.Orientation.BR_TL, new int[]{0x0c7de4bf, 0xffff76f9, 0xff8186fa, 0xff69ebbf});
        gradientBackground.setShape(GradientDrawable.RECTANGLE);
    }

    String matchUid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        /*Data binding을 위해 ActivityMatchBinding 사용*/
        super.onCreate(savedInstanceState);
        final ActivityMatchBinding binding = android.databinding.e.a(this, R.layout.activity_match);
        AnalyticsTracker.getInstance().logScreen("popup_match");
        // The Realm instance opened here is closed in onDestroy.
        realm = io.realm.ae.o();
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        apiService = LLabApp.getInstance().getAppComponent().apiExecutor();
        if (getIntent() != null && getIntent().hasExtra("uid")) {
            matchUid = getIntent().getStringExtra("uid");
            MatchUser match = realm.a(MatchUser.class).a("uid", matchUid).d();
            binding.background.setBackground(gradientBackground);
            // Assumes the current user's row exists and has at least one photo; the first photo's
            // public id is bound.
            binding.setPhotoUrl(realm.a(User.class).a("uid", AppPreferences.getUserId()).d().getPhotos().b(0).getPublicId());
            binding.setMatch(match);
            // Assumes an Action row named OPEN_CHATROOM exists; its amount is bound here.
            binding.setPosition(realm.a(Action.class).a("name", "OPEN_CHATROOM").d().getAmount());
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
     * On OK, creates the chatroom on the server, stores it locally, removes the match entry, then
     * opens the chatroom and closes this popup. Cancel does nothing.
     */
    public void showChargeDialog() {
        android.support.v7.app.b.a_2 builder = new android.support.v7.app.b.a_2(this);
        builder.a(R.string.ok, (dialog, which) -> {
                    // Creates a chatroom with the matched user, stores it and opens it
                    RxHelper.bindToActivity(rx.h.a(new ApiRequest(APIType.CREATE_CHATROOM.setApi(AppPreferences.getUserId())))
                            .a(request -> {
                                AnalyticsTracker.getInstance().logEvent("popup", "click_open_talk");
                                request.setParams(new ParamsBuilder().add("match_uid", matchUid).toString());
                                return apiService.execute(request).b().b((ResponseChatroom chatroom) -> {
                                    AnalyticsTracker.getInstance().logEvent("popup", "success_open_talk");
                                    realm.a(transactionRealm -> {
                                        transactionRealm.b(chatroom.getChatroom());
                                        // The match row is deleted in the same transaction that
                                        // stores the chatroom, and only if it is still present.
                                        MatchUser user = transactionRealm.a(MatchUser.class).a("uid", matchUid).d();
                                        if (user != null) {
                                            user.deleteFromRealm();
                                        }
                                    });
                                    return chatroom.getChatroom().getId();
                                });
                            }), this, true)
                            .a(chatroomId -> {
                                ActivityNavigator.getInstance()
                                        .setExtras(new ExtrasBuilder().setChatroomId(chatroomId).build())
                                        .startTask((Context) this, FragmentTask.CHATROOM);
                                finish();
                            }, throwable -> {
                            });
                })
                .b(R.string.cancel, null);
        // The message shows the same OPEN_CHATROOM amount that the popup displays.
        String message = String.format(getString(R.string.use_charge_for_creating_chatroom),
                realm.a(Action.class).a("name", "OPEN_CHATROOM").d().getAmount());
        new AlertDialogBuilder(builder).setMessage(message).create();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered while resumed and unregistered in onStop, before super.onStop.
        ActivityLifecycleTracker.getInstance().register(this);
    }

    @Override
    protected void onStop() {
        ActivityLifecycleTracker.getInstance().unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Closes the instance opened in onCreate before the superclass teardown runs.
        if (realm != null && !realm.k()) {
            realm.close();
        }
        super.onDestroy();
    }
}
