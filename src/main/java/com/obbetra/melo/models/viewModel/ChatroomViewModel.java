/*
 * Drives one chat room screen. It loads the room's messages from Realm, tracks the typed text and
 * keyboard visibility for data binding, and runs room actions: send, refund, report, leave and
 * mark as watched. updateViewModel must run first, because it attaches the keyboard watcher and
 * starts the async message query whose first result fills the adapter's data model. onDestroy
 * removes both. The adapter, service launcher, activity and context fields are never set in this
 * class, so they must be assigned before they are used.
 */
package com.obbetra.melo.models.viewModel;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.obbetra.melo.activities.base.BaseActivity;
import com.obbetra.melo.activities.navigation.ActivityNavigator;
import com.obbetra.melo.activities.navigation.ArgsBuilder;
import com.obbetra.melo.fragments.task.FragmentTask;
import com.obbetra.melo.models.Action;
import com.obbetra.melo.models.Chatroom;
import com.obbetra.melo.models.Message;
import com.obbetra.melo.models.Report;
import com.obbetra.melo.models.viewModel.abstracts.BaseViewModel;
import com.obbetra.melo.networks.APIElement;
import com.obbetra.melo.networks.enums.APIType;
import com.obbetra.melo.recyclerviews.adapters.ItemAdapter;
import com.obbetra.melo.recyclerviews.adapters.realm.RealmListAdapter;
import com.obbetra.melo.utils.ActivityLifecycleWatcher;
import com.obbetra.melo.utils.AnalyticsTracker;
import com.obbetra.melo.utils.AppPreferences;
import com.obbetra.melo.utils.DateUtils;
import com.obbetra.melo.utils.JsonObjectBuilder;
import com.obbetra.melo.utils.NetworkErrorHandler;
import com.obbetra.melo.utils.ObjectUtils;
import com.obbetra.melo.utils.ProgressDialogUtils;
import com.obbetra.melo.utils.ServiceLauncher;
import com.obbetra.melo.utils.keyboard.KeyboardWatcher;
import com.obbetra.melo.utils.voice.ActionRequests;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

import rx.Observable;
import rx.Single;

public class ChatroomViewModel extends BaseViewModel<Chatroom> implements OrderedRealmCollectionChangeListener<RealmResults<Message>> {
    private int openGemAmount;
    private String message;
    private String uid;
    private String userId;

    private RealmResults<Message> messages;
    private boolean isKeyboardOpen;
    private ActivityLifecycleWatcher mLifecycleCallbackForKeyboardVisibility;

    private RecyclerView.LayoutManager mLayoutManager;

    ItemAdapter<Message> mAdapter;
    RealmListAdapter<Message> mAdapterDataModel;
    ServiceLauncher mServiceUtil;
    BaseActivity activity;
    Context context;


    ChatroomViewModel(String mCategoryName) {
        super(mCategoryName);
        // findFirst() gives null when there is no Action named OPEN_CHATROOM, so that row must
        // already be in Realm before this view model is built.
        openGemAmount = mRealm.where(Action.class).equalTo("name", "OPEN_CHATROOM").findFirst().getAmount();
    }

    @Override
    public void updateViewModel(Chatroom chatroom, View view) {
        super.updateViewModel(chatroom, view);
        // Each visibility change is stored in isKeyboardOpen, which isVisibleRefundable reads, and
        // is followed by a property-change notification.
        mLifecycleCallbackForKeyboardVisibility = KeyboardWatcher.attach(activity, visible -> {
            isKeyboardOpen = visible;
            notifyPropertyChanged(128);
        });

        // If model is not a valid Realm object, uid keeps its previous value (null on first use),
        // and the query below filters roomId against that value.
        if (ObjectUtils.isRealmObjectValid(model)) {
            uid = model.getId();
        }

        // The async query returns at once without loaded rows. The listener added next receives
        // the loaded messages, sorted newest createdAt first.
        messages = mRealm.where(Message.class).equalTo("roomId", uid).findAllSortedAsync("createdAt", Sort.DESCENDING);
        messages.addChangeListener(this);
    }

    @Override
    public void onChange(RealmResults<Message> data, OrderedCollectionChangeSet changeSet) {
        // No change set means the initial load of the results
        if (changeSet == null) mAdapterDataModel.updateData(data);
    }

    public ItemAdapter<Message> getAdapter() {
        return mAdapter;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        // Created lazily with reverseLayout true, so position 0, the newest message under the
        // descending sort, sits at the bottom. onClickSend scrolls to 0 only if this has already
        // been created.
        if (mLayoutManager == null) {
            mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true);
        }
        return mLayoutManager;
    }

    public boolean isExistChatroom() {
        // Turns false after a refund or exit, since both set model to null once the room is
        // deleted.
        return model != null;
    }

    public void setUserId(String id) {
        userId = id;
    }

    public int getOpenGemAmount() {
        return openGemAmount;
    }

    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) AnalyticsTracker.getInstance().logEvent(mCategoryName, "click_typing");
    }

    public TextWatcher getTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // message always holds the whole current field text, not just the change;
                // isEmptyMessage and onClickSend read it.
                message = s.toString();
                notifyPropertyChanged(28);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }


    public boolean isEmptyMessage() {
        return message == null || message.length() < 1;
    }

    public void onClickImage(View v) {
        ActivityNavigator.getInstance()
                .withBundle(new ArgsBuilder().setUserId(userId).getBundle())
                .startTask(v.getContext(), FragmentTask.USER);
    }

    public void onClickSend(View view, int viewId) {
        AnalyticsTracker.getInstance().logEvent(mCategoryName, "click_send");
        // The id is the current UTC epoch time in milliseconds, written as a decimal string. The
        // text is captured from message now, before the async transaction runs.
        Message sendMessage = new Message(
                String.valueOf(DateUtils.getUtcNow().getTime()),
                model.getId(),
                message
        );

        // The input is looked up by viewId from the root of the clicked view, so it must be a
        // TextView in the same hierarchy as the send button.
        TextView textView = ((TextView) view.getRootView().findViewById(viewId));

        // The copy runs on a Realm background thread. Only after it commits does the success
        // callback scroll to the newest message, hand the message to the message service and clear
        // the field. If the transaction fails, none of this happens and the text stays in the
        // field.
        mRealm.executeTransactionAsync(realm -> {
            Message message = realm.copyToRealmOrUpdate(sendMessage);
        }, () -> {
            if (mLayoutManager != null) mLayoutManager.scrollToPosition(0);
            mServiceUtil.startMessageService(view.getContext(), model.getId(), sendMessage);
            textView.setText("");
        });
    }


    public boolean isVisibleRefundable() {
        boolean visible = false;
        // Returns true only when the room is valid, its refund status is REFUNDABLE and the
        // keyboard is hidden. A null status or any other status gives false.
        if (ObjectUtils.isRealmObjectValid(model) && model.getRefundStatus() != null) {
            switch (model.getRefundStatus()) {
                case REFUNDABLE:
                    visible = !isKeyboardOpen;
                    break;
            }
        }
        return visible;
    }


    public void onClickRefund(View view) {
        // The call runs behind a cancelable progress dialog. On success the hosting activity is
        // finished; on error the throwable goes to NetworkErrorHandler.
        mSubscriptionSet.add(ProgressDialogUtils.withProgressCancelable(getRefund(), view.getContext(), true)
                .subscribe(o -> ((Activity) view.getContext()).finish(), o -> NetworkErrorHandler.handleError((Throwable) o)));
    }

    /**
     * Sends the REFUND action for this user and room. When the response arrives, the local
     * chatroom is deleted in a blocking Realm transaction and model is cleared. The emitted value
     * is always null.
     */
    private Observable<String> getRefund() {
        APIElement<?> apiElement = new APIElement<>(APIType.REFUND_CHATROOM.setApi(AppPreferences.getUserId(), model.getId()));
        apiElement.setPath(
                new JsonObjectBuilder()
                        .put("action", "REFUND")
                        .toString()
        );
        return mAPIManager.execute(apiElement).map(chatroom -> {
            if (ObjectUtils.isRealmObjectValid(model)) {
                mRealm.executeTransaction(realm -> {
                    model.removeAllChangeListeners();
                    model.deleteFromRealm();
                    model = null;
                });
            }
            return null;
        });
    }

    public Single<Report> sendReport() {
        // Reports the room's other user. It needs a non-null model with a user, so it cannot be
        // used after a refund or exit.
        return ActionRequests.sendReport(mAPIManager, model.getUser().getId(), "CHATROOM");
    }

    public Single<String> onExit() {
        // toSingle() expects exactly one emission from the API call. After that, the local room is
        // deleted the same way as after a refund, and null is emitted.
        return mAPIManager.execute(new APIElement<>(APIType.DELETE_CHATROOM.setApi(AppPreferences.getUserId(), model.getId())))
                .toSingle()
                .map(ignored -> {
                    if (ObjectUtils.isRealmObjectValid(model)) {
                        mRealm.executeTransaction(realm -> {
                            model.removeAllChangeListeners();
                            model.deleteFromRealm();
                            model = null;
                        });
                    }
                    return null;
                });
    }

    public void updateWatchedAt() {
        // Does nothing when model is null or deleted. Otherwise it stores the current UTC time as
        // watchedAt in a blocking transaction.
        if (ObjectUtils.isRealmObjectValid(model)) mRealm.executeTransaction(realm -> model.setWatchedAt(DateUtils.getUtcNow()));
    }

    public String getDisapperInfo() {
        return AppPreferences.getMatchLockMessage();
    }

    @Override
    public void onDestroy() {
        // messages is still null when updateViewModel never ran, hence the check.
        if (messages != null) messages.removeAllChangeListeners();
        KeyboardWatcher.detach(mLifecycleCallbackForKeyboardVisibility);
        super.onDestroy();
    }
}
