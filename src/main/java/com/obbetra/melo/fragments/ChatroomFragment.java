/*
 * Runs a chat screen in one of two modes: a match that has no room yet, known by matchUserId, or
 * an existing room, known by chatroomId. initViews reads the partner's first photo id from Realm
 * to build the message module and inject both view models. bindContent then binds the match and
 * the room, attaches room listeners and loads messages. createChatroom turns a match into a room:
 * it stores the new room, deletes the MatchUser and rebinds the screen as though it had opened
 * with that room id. Whether chatroomId is null picks the screen name, the menu and the analytics
 * events, and onSaveInstanceState writes both ids back under the keys that onArgumentsReceived
 * reads.
 */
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
import com.obbetra.melo.uis.AlertToastHelper;
import com.obbetra.melo.utils.AnalyticsTracker;
import com.obbetra.melo.utils.AppPreferences;
import com.obbetra.melo.utils.DateUtils;
import com.obbetra.melo.utils.NetworkErrorHandler;
import com.obbetra.melo.utils.AdjustTracker;
import com.obbetra.melo.utils.JsonObjectBuilder;
import com.obbetra.melo.utils.Logger;
import com.obbetra.melo.utils.ObjectUtils;
import com.obbetra.melo.utils.ProgressDialogUtils;

import io.realm.Realm;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Single;

/**
 * 채팅방
 */
public class ChatroomFragment extends BindingFragment<FragmentChatroomBinding> {
    /**
     * Null while the screen shows a match without a room; set from the arguments or by
     * createChatroom once the room is made.
     */
    String chatroomId;
    /**
     * Uid of the MatchUser row this screen was opened for; may stay null when only a room id is
     * passed.
     */
    private String matchUserId;
    /**
     * Managed Realm object for the open room; change listeners are attached to it and removed in
     * onDestroy.
     */
    Chatroom chatroom;
    @Inject
    MatchViewModel matchViewModel;
    @Inject
    ChatroomViewModel chatroomViewModel;

    @Override
    protected void onArgumentsReceived(Bundle bundle) {
        super.onArgumentsReceived(bundle);

        // These keys must match the ones onSaveInstanceState writes, so a recreated fragment gets
        // the same ids back.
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
        // Computed on each call, so the trackScreen call after createChatroom reports chat_room
        // instead of the charge popup.
        return this.chatroomId == null ? "chat_charge_popup" : "chat_room";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chatroom;
    }

    @Override
    protected void initViews() {

        // Opens a separate Realm instance for these lookups and closes it before injection, since
        // this runs ahead of the bindContent queries on the fragment's realm.
        Realm realm = Realm.getDefaultInstance();
        String photoId = "";
        // photoId stays empty when no record or no photos are found; if both ids are set, the room
        // user's photo read below replaces the match user's.
        if(this.matchUserId != null) {
            MatchUser matchUser = realm.where(MatchUser.class).equalTo("uid", this.matchUserId).findFirst();
            if (ObjectUtils.isRealmObjectValid(matchUser)) {
                User user = realm.where(MatchUser.class).equalTo("uid", this.matchUserId).findFirst().getUser();
                if (!ObjectUtils.isCollectionEmpty(user.getPhotos())) {
                    photoId = user.getPhotos().get(0).getPublicId();
                }
            }
        }

        if (this.chatroomId != null) {
            // The room lookup runs second, so its user's first photo wins over the match user's.
            Chatroom chatroom1 = realm.where(Chatroom.class).equalTo("uid", this.chatroomId).findFirst();
            if (ObjectUtils.isRealmObjectValid(chatroom1)) {
                User user = realm.where(Chatroom.class).equalTo("uid", this.chatroomId).findFirst().getUser();
                if (!ObjectUtils.isCollectionEmpty(user.getPhotos())) {
                    photoId = user.getPhotos().get(0).getPublicId();
                }
            }
        }
        realm.close();
        ChatroomFragmentInjectorImpl.builder()
                .initialize(getAppComponent())
                .activityModule(getBaseActivity().getActivityModule())
                .messageModule(new MessageModule(getTitle(), photoId))
                .build()
                .inject(this);
    }

    @Override
    protected void bindContent(FragmentChatroomBinding b) {
        // A null matchUserId skips the query entirely; a stored match is copied out of Realm
        // before it is bound and handed to the view models.
        MatchUser storedMatchUser = this.matchUserId == null ? null : realm.where(MatchUser.class).equalTo("uid", this.matchUserId).findFirst();
        if (storedMatchUser != null) {
            MatchUser matchUser = realm.copyFromRealm(storedMatchUser);
            b.setMatchUser(matchUser);

            // The user id is set from the match first; the room block below overwrites it when a
            // room id is also present.
            this.chatroomViewModel.setUserId(matchUser.getUser().getId());
            this.matchViewModel.updateViewModel(matchUser, getView());
        }
        // Assumes a Chatroom row with this uid exists, since findFirst's result is used without a
        // check.
        if (this.chatroomId != null) {
            this.chatroom = realm.where(Chatroom.class).equalTo("uid", this.chatroomId).findFirst();
            // Closes the activity when the room is deleted or the user has left it, for example
            // after the leave action below succeeds.
            this.chatroom.addChangeListener((Chatroom room) -> {
                if ((!room.isValid() || room.isUserExited()) && getActivity() != null) {
                    getActivity().finish();
                }
            });

            b.setChatroom(this.chatroom);

            // Messages are requested right away, before the view model is pointed at the room.
            loadMessages(this.chatroom);

            this.chatroomViewModel.setUserId(this.chatroom.getUser().getId());
            this.chatroomViewModel.updateViewModel(this.chatroom, getView());

            // A second listener on the same room makes the view model refresh its bindings on
            // every change.
            this.chatroom.addChangeListener((Chatroom room) -> chatroomViewModel.notifyChange());
        }

        b.setFragment(this);
        b.setChatroomViewModel(this.chatroomViewModel);
        b.setMatchViewModel(this.matchViewModel);
        // Forces the bindings to apply now instead of on the next frame.
        b.executePendingBindings();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The more menu exists only once a room exists; createChatroom invalidates the options
        // menu so it appears after creation.
        if(this.chatroomId != null){
            inflater.inflate(R.menu.activity_chatroom, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Without a context no dialog can be built, so every item is reported as unhandled.
        if (getContext() == null) {
            return false;
        }

        // Home only logs which back event applies and falls through; every item, handled or not,
        // ends by returning the superclass result.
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
                // Item 0 reports the user and item 1 leaves the room; each opens a confirm dialog
                // that logs status 1 on OK and 0 on cancel under the same event name.
                builder.setItems(R.array.chatroom_more, (dialog, which) -> {
                    AlertDialog.Builder confirmBuilder = new AlertDialog.Builder(getContext());
                    switch (which) {
                        case 0:
                            confirmBuilder.setPositiveButton(R.string.ok, (confirmDialog, button) -> {
                                Map<String, String> params = new HashMap<>();
                                params.put("status", "1");
                                AnalyticsTracker.getInstance().logEventWithParams(getTitle(), "report_chat", params);
                                // The report call runs behind a progress dialog; on success a
                                // toast is shown and the activity finishes, and on failure the
                                // error is only logged.
                                subscriptions.add(ProgressDialogUtils.withProgressSingle(chatroomViewModel.sendReport(), getContext(), true)
                                        .subscribe(report -> {
                                            AlertToastHelper.showToastById(getContext(), R.string.report_complete_popup, 0);
                                            if (getActivity() != null) {
                                                getActivity().finish();
                                            }
                                        }, throwable -> Logger.logException(throwable)));
                            }).setNegativeButton(R.string.cancel, (confirmDialog, button) -> {
                                Map<String, String> params = new HashMap<>();
                                params.put("status", "0");
                                AnalyticsTracker.getInstance().logEventWithParams(getTitle(), "report_chat", params);
                            });
                            new AlertDialogBuilder(confirmBuilder).setMessageById(R.string.report_user_popup_message).create();
                            break;
                        case 1:
                            confirmBuilder.setPositiveButton(R.string.ok, (confirmDialog, button) -> {
                                Map<String, String> params = new HashMap<>();
                                params.put("status", "1");
                                AnalyticsTracker.getInstance().logEventWithParams(getTitle(), "leave_chat", params);
                                // On a successful exit the activity finishes; failures are only
                                // logged and the screen stays open.
                                subscriptions.add(ProgressDialogUtils.withProgressSingle(chatroomViewModel.onExit(), getContext(), true)
                                        .subscribe(result -> getBaseActivity().finish(), throwable -> Logger.logException(throwable)));
                            }).setNegativeButton(R.string.cancel, (confirmDialog, button) -> {
                                Map<String, String> params = new HashMap<>();
                                params.put("status", "0");
                                AnalyticsTracker.getInstance().logEventWithParams(getTitle(), "leave_chat", params);
                            });
                            new AlertDialogBuilder(confirmBuilder).setMessageById(R.string.leave_chatroom_popup_message).create();
                            break;
                        default:
                            break;
                    }
                });

                new AlertDialogBuilder(builder).create();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void createChatroom(View view, String matchUid) {
        // The API path is built from the signed-in user's id, and the match uid travels as a JSON
        // body set on the element.
        APIElement<ResponseChatroom> createChatroomElement = new APIElement<>(APIType.CREATE_CHATROOM.setApi(AppPreferences.getUserId()));

        Single<String> observable = Single.just(createChatroomElement)
                .flatMap(element -> {
                    AnalyticsTracker.getInstance().logEvent(getTitle(), "click_chat_charge");
                    element.setPath(new JsonObjectBuilder().put("match_uid", matchUid).toString());
                    // The response is stored in a synchronous transaction inside map, so the new
                    // room is already in Realm when the subscriber looks it up by id.
                    return networkService.execute(element).toSingle().map(response -> {
                        realm.executeTransaction(bgRealm -> {
                            bgRealm.copyToRealmOrUpdate(response.getChatroom());
                            MatchUser matchUser = bgRealm.where(MatchUser.class).equalTo("uid", matchUid).findFirst();
                            if (matchUser != null) {
                                // The match record is removed once its room exists; a missing
                                // match is simply skipped.
                                matchUser.deleteFromRealm();
                            }
                        });
                        return response.getChatroom().getId();
                    });
                });

        // The progress dialog uses the clicked view's context and covers the whole request,
        // including the Realm write.
        subscriptions.add(ProgressDialogUtils.withProgressSingle(observable, view.getContext(), true)
                .subscribe(newChatroomId -> {
                    // chatroomId is set before trackScreen so the screen is reported as chat_room,
                    // and the menu is invalidated so the more item now inflates.
                    chatroomId = newChatroomId;
                    trackScreen();
                    AdjustTracker.trackEvent("jij85j");
                    if (getActivity() != null) {
                        getActivity().invalidateOptionsMenu();
                    }
                    // From here on this mirrors the room branch of bindContent for the new room,
                    // then notifies the view model and applies bindings at once.
                    chatroom = realm.where(Chatroom.class).equalTo("uid", newChatroomId).findFirst();
                    chatroom.addChangeListener((Chatroom room) -> {
                        if (!room.isValid() || room.isUserExited()) {
                            getActivity().finish();
                        }
                    });
                    binding.setChatroom(chatroom);
                    loadMessages(chatroom);
                    chatroomViewModel.updateViewModel(chatroom, getView());
                    chatroom.addChangeListener((Chatroom room) -> chatroomViewModel.notifyChange());
                    chatroomViewModel.notifyChange();
                    binding.executePendingBindings();
                }, throwable -> Logger.logException(throwable)));
    }

    private void loadMessages(Chatroom chatroom) {
        // The request path is built from the signed-in user's id and the room id.
        APIElement<ResponseMessage> element = new APIElement<>(APIType.GET_MESSAGE_LIST.setApi(AppPreferences.getUserId(), chatroom.getId()));

        Map<String, String> params = new HashMap<>();
        // A room with a stored listUpdatedAt sends it as latest_created_at in ISO form; a room
        // that has never loaded sends no parameter.
        if(chatroom.getListUpdatedAt() != null){
            params.put("latest_created_at", DateUtils.isoDateTimeFormat.format(chatroom.getListUpdatedAt()));
        }
        element.addParams(params);

        this.subscriptions.add(networkService.execute(element).subscribe(message -> {
            // Messages are saved in an async write, while listUpdatedAt is set in a synchronous
            // write on the managed room right afterwards.
            realm.executeTransactionAsync(bgRealm -> {
                for (Message item : message.getLists()) {
                    bgRealm.copyToRealmOrUpdate(item);
                }
            });
            realm.executeTransaction(bgRealm -> {
                // The stored time is the createdAt of the first item in the returned list; an
                // empty list leaves listUpdatedAt unchanged.
                if (!message.getLists().isEmpty()) {
                    chatroom.setListUpdatedAt(message.getLists().get(0).getCreatedAt());
                }
            });
        }, throwable -> {
            // Errors are logged and then passed to the shared network error handler; nothing is
            // written to Realm.
            Logger.logException(throwable);
            NetworkErrorHandler.handleError(throwable);
        }));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only ids that are set are saved, so a missing key on restore leaves the matching field
        // null.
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

        // The null check covers the period after onDestroy has cleared matchViewModel.
        if(this.matchViewModel != null){
            matchViewModel.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pauses the match view model alongside the fragment, skipped once it has been cleared.
        if(this.matchViewModel != null){
            matchViewModel.onPause();
        }
    }

    @Override
    public void onDestroy() {
        // Room listeners are removed first so no change can reach the view models while they are
        // being torn down.
        if(this.chatroom != null){
            this.chatroom.removeAllChangeListeners();
        }
        if(this.chatroomViewModel != null){
            // The watched time is updated before the chat view model is destroyed.
            this.chatroomViewModel.updateWatchedAt();
            this.chatroomViewModel.onDestroy();
        }
        if(this.matchViewModel != null){
            this.matchViewModel.onDestroy();
            // Cleared so the null checks in onResume and onPause skip it.
            this.matchViewModel = null;
        }
        super.onDestroy();
    }

    // The lambdas of onOptionsItemSelected, bindContent, createChatroom and loadMessages under the
    // names the Chatroom* helper classes call.
    static void onDialogClick(final ChatroomFragment fragment, final android.content.DialogInterface dialog, final int which) {
        // Same choice handling as the options dialog: index 0 opens the report confirmation, index
        // 1 the leave confirmation, anything else does nothing.
        AlertDialog.Builder confirmBuilder = new AlertDialog.Builder(fragment.getContext());
        switch (which) {
            case 0:
                confirmBuilder.setPositiveButton(R.string.ok, ChatroomConfirmClickListener.create(fragment))
                        .setNegativeButton(R.string.cancel, ChatroomCancelClickListener.create(fragment));
                new AlertDialogBuilder(confirmBuilder).setMessageById(R.string.report_user_popup_message).create();
                break;
            case 1:
                confirmBuilder.setPositiveButton(R.string.ok, ChatroomDeleteClickListener.create(fragment))
                        .setNegativeButton(R.string.cancel, ChatroomDismissClickListener.create(fragment));
                new AlertDialogBuilder(confirmBuilder).setMessageById(R.string.leave_chatroom_popup_message).create();
                break;
            default:
                break;
        }
    }

    static void onConfirmClick(final ChatroomFragment fragment, final android.content.DialogInterface dialog, final int which) {
        // Logs the confirmed report, then sends it behind a progress dialog; the success action
        // shows a toast and finishes the activity.
        logStatus(fragment, "report_chat", "1");
        fragment.subscriptions.add(ProgressDialogUtils.withProgressSingle(fragment.chatroomViewModel.sendReport(), fragment.getContext(), true)
                .subscribe(ChatroomReportAction.create(fragment), throwable -> Logger.logException(throwable)));
    }

    static void onCancelClick(final ChatroomFragment fragment, final android.content.DialogInterface dialog, final int which) {
        // Cancelling the report only logs status 0.
        logStatus(fragment, "report_chat", "0");
    }

    static void onDeleteClick(final ChatroomFragment fragment, final android.content.DialogInterface dialog, final int which) {
        // Logs the confirmed leave, then calls onExit behind a progress dialog; on success the
        // activity finishes.
        logStatus(fragment, "leave_chat", "1");
        fragment.subscriptions.add(ProgressDialogUtils.withProgressSingle(fragment.chatroomViewModel.onExit(), fragment.getContext(), true)
                .subscribe(ChatroomStringAction2.create(fragment), throwable -> Logger.logException(throwable)));
    }

    static void onDismissClick(final ChatroomFragment fragment, final android.content.DialogInterface dialog, final int which) {
        // Cancelling the leave only logs status 0.
        logStatus(fragment, "leave_chat", "0");
    }

    private static void logStatus(final ChatroomFragment fragment, final String action, final String status) {
        // Builds the single-entry map {status: "1"} or {status: "0"} sent with the event under the
        // fragment's title.
        Map<String, String> params = new HashMap<>();
        params.put("status", status);
        AnalyticsTracker.getInstance().logEventWithParams(fragment.getTitle(), action, params);
    }

    static void onReportReceived(final ChatroomFragment fragment, final com.obbetra.melo.models.Report report) {
        // Report success: shows the completion toast, then finishes the activity when one is still
        // attached.
        AlertToastHelper.showToastById(fragment.getContext(), R.string.report_complete_popup, 0);
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }

    static void onStringAction(final ChatroomFragment fragment, final String result) {
        // Exit success finishes the hosting activity directly, without a null check.
        fragment.getBaseActivity().finish();
    }

    static void onChatroomLoaded(final ChatroomFragment fragment, final Chatroom room) {
        // Room listener for bindContent: finishes only when an activity is still attached and the
        // room is invalid or exited.
        if ((!room.isValid() || room.isUserExited()) && fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }

    static void onChatroomRefresh(final ChatroomFragment fragment, final Chatroom room) {
        // Listener that refreshes the view model's bindings on every change to the room.
        fragment.chatroomViewModel.notifyChange();
    }

    static void onChatroomSync(final ChatroomFragment fragment, final Chatroom room) {
        // Room listener used after createChatroom; unlike onChatroomLoaded it does not check for
        // an attached activity.
        if (!room.isValid() || room.isUserExited()) {
            fragment.getActivity().finish();
        }
    }

    static void onChatroomUpdated(final ChatroomFragment fragment, final Chatroom room) {
        // Second listener set after createChatroom, refreshing the view model like
        // onChatroomRefresh.
        fragment.chatroomViewModel.notifyChange();
    }

    static Single<String> handleNetworkResult(final ChatroomFragment fragment, final String matchUid, final APIElement<ResponseChatroom> element) {
        // Logs the charge click, puts the match uid into the request body, and maps the response
        // through a function that stores it and returns the room id.
        AnalyticsTracker.getInstance().logEvent(fragment.getTitle(), "click_chat_charge");
        element.setPath(new JsonObjectBuilder().put("match_uid", matchUid).toString());
        return fragment.networkService.execute(element).toSingle().map(ChatroomResponseFunction.create(fragment, matchUid));
    }

    static String mapChatroomResponse(final ChatroomFragment fragment, final String matchUid, final ResponseChatroom response) {
        // Stores the response synchronously, so the room can be read back right after this returns
        // the id.
        fragment.realm.executeTransaction(ChatroomResponseTransaction.create(response, matchUid));
        return response.getChatroom().getId();
    }

    static void saveChatroomResponse(final ResponseChatroom response, final String matchUid, final Realm bgRealm) {
        // Writes or updates the new room, then deletes the match record for this uid if one still
        // exists.
        bgRealm.copyToRealmOrUpdate(response.getChatroom());
        MatchUser matchUser = bgRealm.where(MatchUser.class).equalTo("uid", matchUid).findFirst();
        if (matchUser != null) {
            matchUser.deleteFromRealm();
        }
    }

    static void onChatResult(final ChatroomFragment fragment, final String newChatroomId) {
        // Same steps as the success handler in createChatroom, using the named listeners in place
        // of the inline ones.
        fragment.chatroomId = newChatroomId;
        fragment.trackScreen();
        AdjustTracker.trackEvent("jij85j");
        if (fragment.getActivity() != null) {
            fragment.getActivity().invalidateOptionsMenu();
        }
        fragment.chatroom = fragment.realm.where(Chatroom.class).equalTo("uid", newChatroomId).findFirst();
        fragment.chatroom.addChangeListener(ChatroomSyncListener.create(fragment));
        fragment.binding.setChatroom(fragment.chatroom);
        fragment.loadMessages(fragment.chatroom);
        fragment.chatroomViewModel.updateViewModel(fragment.chatroom, fragment.getView());
        fragment.chatroom.addChangeListener(ChatroomUpdateListener.create(fragment));
        fragment.chatroomViewModel.notifyChange();
        fragment.binding.executePendingBindings();
    }

    static void onMessageResponse(final ChatroomFragment fragment, final Chatroom chatroom, final ResponseMessage message) {
        // The message list is written asynchronously while listUpdatedAt is set synchronously on
        // the given room, matching loadMessages.
        fragment.realm.executeTransactionAsync(MessageSaveTransaction.create(message));
        fragment.realm.executeTransaction(ChatroomMessageTransaction.create(message, chatroom));
    }

    static void saveMessage(final ResponseMessage message, final Realm bgRealm) {
        // Upserts every message in the list; an empty list writes nothing.
        for (Message item : message.getLists()) {
            bgRealm.copyToRealmOrUpdate(item);
        }
    }

    static void saveMessage(final ResponseMessage message, final Chatroom chatroom, final Realm bgRealm) {
        // Uses the createdAt of the list's first item; an empty list leaves the room unchanged.
        if (!message.getLists().isEmpty()) {
            chatroom.setListUpdatedAt(message.getLists().get(0).getCreatedAt());
        }
    }

    static void onMessageError(final Throwable throwable) {
        // Logs the failure, then hands it to the shared network error handler.
        Logger.logException(throwable);
        NetworkErrorHandler.handleError(throwable);
    }
}
