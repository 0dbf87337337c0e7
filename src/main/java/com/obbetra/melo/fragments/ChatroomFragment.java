package com.obbetra.melo.fragments;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.obbetra.melo.R;
import com.obbetra.melo.databinding.FragmentChatroomBinding;
import com.obbetra.melo.di.ChatroomFragmentInjectorImpl;
import com.obbetra.melo.di.dagger.module.MessageModule;
import com.obbetra.melo.fragments.abstracts.BindingFragment;
import com.obbetra.melo.models.Chatroom;
import com.obbetra.melo.models.MatchUser;
import com.obbetra.melo.models.Message;
import com.obbetra.melo.models.realm.User;
import com.obbetra.melo.models.viewModel.ChatroomViewModel;
import com.obbetra.melo.models.viewModel.MatchViewModel;
import com.obbetra.melo.networks.APIElement;
import com.obbetra.melo.networks.enums.APIType;
import com.obbetra.melo.networks.trash.ResponseChatroom;
import com.obbetra.melo.networks.trash.ResponseMessage;
import com.obbetra.melo.uis.AlertDialogBuilder;
import com.obbetra.melo.uis.ToastUtils;
import com.obbetra.melo.utils.AnalyticsTracker;
import com.obbetra.melo.utils.AppPreferences;
import com.obbetra.melo.utils.DateUtils;
import com.obbetra.melo.utils.ErrorReporter;
import com.obbetra.melo.utils.EventTracker;
import com.obbetra.melo.utils.JsonBuilder;
import com.obbetra.melo.utils.LogUtils;
import com.obbetra.melo.utils.ObjectUtils;
import com.obbetra.melo.utils.ProgressDialogUtils;

import io.realm.Realm;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.h;

/**
 * 채팅방
 */
public class ChatroomFragment extends BindingFragment<FragmentChatroomBinding> {
    /**
     * Exactly one mode is expected. A set chatroomId means an existing room. A null chatroomId
     * with matchUserId set means a match without a room yet, shown as the charge popup.
     */
    String chatroomId;
    private String matchUserId;
    Chatroom chatroom;
    @Inject
    MatchViewModel matchViewModel;
    @Inject
    ChatroomViewModel chatroomViewModel;

    @Override
    protected void onArgumentsReceived(Bundle bundle) {
        super.onArgumentsReceived(bundle);

        // Either key may be missing, and a missing key leaves its field null. That null selects
        // the screen mode used throughout.
        if (bundle.containsKey("ChatroomId")) {
            chatroomId = bundle.getString("ChatroomId");
        }
        if (bundle.containsKey("MatchUserId")) {
            matchUserId = bundle.getString("MatchUserId");
        }
    }

    @Override
    protected String getTitle() {
        return "chat";
    }

    @Override
    protected String getScreenName() {
        // The name changes after createChatroom sets chatroomId. logScreenView is then called
        // again with the new name.
        return this.chatroomId == null ? "chat_charge_popup" : "chat_room";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chatroom;
    }

    @Override
    protected void initViews() {

        // Opened only for these lookups and closed before injection. Realm objects read from it
        // are invalid after close, so only the photo id string is kept.
        Realm realm = Realm.getDefaultInstance();
        // Stays "" when no user with photos is found. If both ids are set, the chatroom user's
        // photo wins because it is read second.
        String photoId = "";
        if(this.matchUserId != null) {
            MatchUser matchUser = realm.where(MatchUser.class).a("uid", this.matchUserId).d();
            if (ObjectUtils.isRealmObjectValid(matchUser)) {
                User user = realm.where(MatchUser.class).a("uid", this.matchUserId).d().getUser();
                if (!ObjectUtils.isCollectionEmpty(user.getPhotos())) {
                    photoId = user.getPhotos().b(0).getPublicId();
                }
            }
        }

        if (this.chatroomId != null) {
            Chatroom chatroom1 = realm.where(Chatroom.class).a("uid", this.chatroomId).d();
            if (ObjectUtils.isRealmObjectValid(chatroom1)) {
                User user = realm.where(Chatroom.class).a("uid", this.chatroomId).d().getUser();
                if (!ObjectUtils.isCollectionEmpty(user.getPhotos())) {
                    photoId = user.getPhotos().b(0).getPublicId();
                }
            }
        }
        realm.close();
        ChatroomFragmentInjectorImpl.builder()
                .initialize(getAppComponent())
                .activityModule(getBaseActivity().createModule())
                .messageModule(new MessageModule(getTitle(), photoId))
                .build()
                .inject(this);
    }

    @Override
    protected void bindContent(FragmentChatroomBinding b) {
        if (this.matchUserId != null) {
            MatchUser matchUser = realm.c(realm.where(MatchUser.class).a("uid", this.matchUserId).d());
            b.setMatchUser(matchUser);

            this.chatroomViewModel.setUserId(matchUser.getUser().getId());
            this.matchViewModel.updateViewModel(matchUser, u());
        }
        if (this.chatroomId != null) {
            this.chatroom = realm.where(Chatroom.class).a("uid", this.chatroomId).d();
            // Leaves the screen once the room is deleted or the user has exited. The activity
            // check covers a detached fragment.
            this.chatroom.addChangeListener((Chatroom room) -> {
                if ((!room.isValid() || room.isUserExited()) && getActivity() != null) {
                    getActivity().finish();
                }
            });

            b.setChatroom(this.chatroom);

            loadMessages(this.chatroom);

            this.chatroomViewModel.setUserId(this.chatroom.getUser().getId());
            this.chatroomViewModel.updateViewModel(this.chatroom, u());

            // A second listener notifies the view model on every change to the room.
            this.chatroom.addChangeListener((Chatroom room) -> chatroomViewModel.notifyChange());
        }

        b.setFragment(this);
        b.setChatroomViewModel(this.chatroomViewModel);
        b.setMatchViewModel(this.matchViewModel);
        b.b();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The more menu exists only for a real chatroom. createChatroom invalidates the menu so
        // the item appears once the room is created.
        if(this.chatroomId != null){
            inflater.inflate(R.menu.activity_chatroom, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The dialogs below need a Context. Without one, nothing is handled.
        if (getContext() == null) {
            return false;
        }

        switch (item.getItemId()) {
            case android.R.id.home:
                if (this.chatroomId == null) {
                    AnalyticsTracker.getInstance().logEvent(getTitle(), "back_chat_charge");
                } else {
                    AnalyticsTracker.getInstance().logEvent(getTitle(), "back_chatroom");
                }
                break;
            case R.id.more:
                AnalyticsTracker.getInstance().logEvent(getTitle(), "click_dot_chat");

                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                // Index 0 reports the user and 1 leaves the room. This order must match
                // R.array.chatroom_more.
                builder.setItems(R.array.chatroom_more, (dialog, which) -> {
                    AlertDialog.Builder confirmBuilder = new AlertDialog.Builder(getContext());
                    switch (which) {
                        case 0:
                            confirmBuilder.setPositiveButton(R.string.ok, (confirmDialog, button) -> {
                                Map<String, String> params = new HashMap<>();
                                // For both report_chat and leave_chat, "status" is "1" when
                                // confirmed and "0" when cancelled.
                                params.put("status", "1");
                                AnalyticsTracker.getInstance().logEvent(getTitle(), "report_chat", params);
                                subscriptions.a(ProgressDialogUtils.withProgressCancelable(chatroomViewModel.sendReport(), getContext(), true)
                                        .a(report -> {
                                            ToastUtils.show(getContext(), R.string.report_complete_popup, 0);
                                            if (getActivity() != null) {
                                                getActivity().finish();
                                            }
                                        }, throwable -> LogUtils.logError(throwable)));
                            }).setNegativeButton(R.string.cancel, (confirmDialog, button) -> {
                                Map<String, String> params = new HashMap<>();
                                params.put("status", "0");
                                AnalyticsTracker.getInstance().logEvent(getTitle(), "report_chat", params);
                            });
                            new AlertDialogBuilder(confirmBuilder).setMessage(R.string.report_user_popup_message).create();
                            break;
                        case 1:
                            confirmBuilder.setPositiveButton(R.string.ok, (confirmDialog, button) -> {
                                Map<String, String> params = new HashMap<>();
                                params.put("status", "1");
                                AnalyticsTracker.getInstance().logEvent(getTitle(), "leave_chat", params);
                                subscriptions.a(ProgressDialogUtils.withProgressCancelable(chatroomViewModel.onExit(), getContext(), true)
                                        .a(result -> getBaseActivity().finish(), throwable -> LogUtils.logError(throwable)));
                            }).setNegativeButton(R.string.cancel, (confirmDialog, button) -> {
                                Map<String, String> params = new HashMap<>();
                                params.put("status", "0");
                                AnalyticsTracker.getInstance().logEvent(getTitle(), "leave_chat", params);
                            });
                            new AlertDialogBuilder(confirmBuilder).setMessage(R.string.leave_chatroom_popup_message).create();
                            break;
                        default:
                            break;
                    }
                });

                new AlertDialogBuilder(builder).create();
                break;
        }
        // Every item, including the ones handled above, is still passed to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Creates a room for matchUid and switches this fragment from match mode to chatroom mode in
     * place.
     */
    public void createChatroom(View view, String matchUid) {
        APIElement<ResponseChatroom> createChatroomElement = new APIElement<>(APIType.CREATE_CHATROOM.setApi(AppPreferences.getUserId()));

        h<String> observable = h.a(createChatroomElement)
                .a(element -> {
                    AnalyticsTracker.getInstance().logEvent(getTitle(), "click_chat_charge");
                    element.setBody(new JsonBuilder().put("match_uid", matchUid).toString());
                    return networkService.request(element).b().b(response -> {
                        // The match has become a chatroom, so the MatchUser is deleted. A missing
                        // MatchUser is tolerated.
                        realm.a(bgRealm -> {
                            bgRealm.b(response.getChatroom());
                            MatchUser matchUser = bgRealm.where(MatchUser.class).a("uid", matchUid).d();
                            if (matchUser != null) {
                                matchUser.deleteFromRealm();
                            }
                        });
                        return response.getChatroom().getId();
                    });
                });

        subscriptions.a(ProgressDialogUtils.withProgressCancelable(observable, view.getContext(), true)
                .a(newChatroomId -> {
                    // Set before logScreenView so the logged screen name becomes "chat_room".
                    chatroomId = newChatroomId;
                    logScreenView();
                    EventTracker.trackEvent("jij85j");
                    if (getActivity() != null) {
                        getActivity().invalidateOptionsMenu();
                    }
                    // Repeats the chatroom setup from bindContent for the newly created room.
                    chatroom = realm.where(Chatroom.class).a("uid", newChatroomId).d();
                    chatroom.addChangeListener((Chatroom room) -> {
                        if (!room.isValid() || room.isUserExited()) {
                            getActivity().finish();
                        }
                    });
                    binding.setChatroom(chatroom);
                    loadMessages(chatroom);
                    chatroomViewModel.updateViewModel(chatroom, u());
                    chatroom.addChangeListener((Chatroom room) -> chatroomViewModel.notifyChange());
                    chatroomViewModel.notifyChange();
                    binding.b();
                }, throwable -> LogUtils.logError(throwable)));
    }

    private void loadMessages(Chatroom chatroom) {
        APIElement<ResponseMessage> element = new APIElement<>(APIType.GET_MESSAGE_LIST.setApi(AppPreferences.getUserId(), chatroom.getId()));

        Map<String, String> params = new HashMap<>();
        // The first load has no listUpdatedAt, so no latest_created_at is sent. Later loads send
        // the stored time in ISO format.
        if(chatroom.getListUpdatedAt() != null){
            params.put("latest_created_at", DateUtils.isoDateTimeFormat.format(chatroom.getListUpdatedAt()));
        }
        element.addParams(params);

        this.subscriptions.a(networkService.request(element).a(message -> {
            realm.b(bgRealm -> {
                for (Message item : message.getLists()) {
                    bgRealm.b(item);
                }
            });
            realm.a(bgRealm -> {
                // The stored time is taken from the first message in the list. An empty list
                // leaves it unchanged.
                if (!message.getLists().isEmpty()) {
                    chatroom.setListUpdatedAt(message.getLists().get(0).getCreatedAt());
                }
            });
        }, throwable -> {
            LogUtils.logError(throwable);
            ErrorReporter.report(throwable);
        }));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Uses the same keys that onArgumentsReceived reads.
        if(this.chatroomId != null){
            outState.putString("ChatroomId", this.chatroomId);
        }
        if(this.matchUserId != null){
            outState.putString("MatchUserId", this.matchUserId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if(this.matchViewModel != null){
            matchViewModel.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if(this.matchViewModel != null){
            matchViewModel.onPause();
        }
    }

    @Override
    public void onDestroy() {
        // Listeners are removed first so finish or notifyChange cannot fire during teardown.
        if(this.chatroom != null){
            this.chatroom.removeAllChangeListeners();
        }
        if(this.chatroomViewModel != null){
            // The watched time is updated while the view model is still alive, before its
            // onDestroy.
            this.chatroomViewModel.updateWatchedAt();
            this.chatroomViewModel.onDestroy();
        }
        if(this.matchViewModel != null){
            this.matchViewModel.onDestroy();
            // Cleared so the null checks in onResume and onPause skip it afterwards.
            this.matchViewModel = null;
        }
        super.onDestroy();
    }
}
