/*
 * Tracks the user's evaluation result and turns it into navigation. An async Realm query for the
 * user's Screen feeds ScreenViewModel, whose status changes arrive in onChange and set the
 * clientStatus that getScreenName reports. Taps read the view model's own status, opening tips on
 * failure or calling toMembership on success. Pushed messages with a "screen" object go to
 * PushMessageHandler, and activity results either finish the screen after tips or submit an in-app
 * purchase through setSuperPassPurchase. SessionManager is set to SCREEN in onViewCreated and back
 * to INVALID in onDestroy.
 */
package com.obbetra.melo.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.obbetra.melo.R;
import com.obbetra.melo.activities.TipActivity;
import com.obbetra.melo.activities.navigation.ActivityNavigator;
import com.obbetra.melo.databinding.FragmentEvalBinding;
import com.obbetra.melo.di.EvalAndRatingComponent;
import com.obbetra.melo.di.dagger.module.RealmStringModule;
import com.obbetra.melo.enums.ClientStatus;
import com.obbetra.melo.fragments.abstracts.BindingFragment;
import com.obbetra.melo.fragments.task.FragmentTask;
import com.obbetra.melo.models.Purchase;
import com.obbetra.melo.models.Screen;
import com.obbetra.melo.models.realm.User;
import com.obbetra.melo.models.viewModel.ScreenViewModel;
import com.obbetra.melo.networks.PushMessageHandler;
import com.obbetra.melo.networks.exception.BillingException;
import com.obbetra.melo.utils.AdjustTracker;
import com.obbetra.melo.utils.AnalyticsTracker;
import com.obbetra.melo.utils.AppPreferences;
import com.obbetra.melo.utils.LocationHelper;
import com.obbetra.melo.utils.Logger;
import com.obbetra.melo.utils.NetworkErrorHandler;
import com.obbetra.melo.utils.ProgressDialogUtils;
import com.obbetra.melo.utils.SessionManager;
import com.obbetra.melo.utils.TextInputFilters;
import com.pubnub.api.PubNub;
import com.pubnub.api.callbacks.SubscribeCallback;
import com.pubnub.api.models.consumer.PNStatus;
import com.pubnub.api.models.consumer.pubsub.PNMessageResult;
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Shows the evaluation state of the user's screen and reacts to status changes from
 * ScreenViewModel. Between onResume() and onPause() it also listens on the user's private PubNub
 * channel.
 */
public class EvalFragment extends BindingFragment<FragmentEvalBinding> implements View.OnClickListener, ScreenViewModel.OnClientStatusChangeListener {

    /**
     * Filled by injectEvalFragment in initViews; parses the purchase JSON in onActivityResult.
     */
    @Inject
    Gson gson;
    /**
     * Used for the subscribe, unsubscribe and listener calls in onResume, onPause and the
     * disconnect handler.
     */
    @Inject
    PubNub pubNub;
    /**
     * Source of the user, the client status and the membership and purchase calls; set to null in
     * onDestroy.
     */
    @Inject
    ScreenViewModel screenViewModel;

    /**
     * Last status passed to onChange; null until the first change, which makes getScreenName
     * return null.
     */
    private ClientStatus clientStatus;

    /**
     * Kept in a field so that onResume() and onPause() hand the same instance to pubNub.
     */
    public SubscribeCallback pubNubListener = new SubscribeCallback() {

        @Override
        public void status(PubNub pubnub, PNStatus status) {
            // Every status category is logged, but only an unexpected disconnect is acted on.
            Logger.logError(status.getCategory().name());
            switch (status.getCategory()) {
                // The user is read when the status arrives, because Observable.just evaluates its
                // argument at once; the 3 second delay only postpones the resubscribe, which then
                // runs on the main thread.
                case PNUnexpectedDisconnectCategory:
                    // Received a network disruption, try to reconnect subscribed channels
                    subscriptions.add(Observable.just(screenViewModel.getUser())
                            .delay(3L, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(user -> {
                                // Same null, validity and channel checks as onResume; only the
                                // channel is subscribed again, the listener is not added here.
                                if (user != null && user.isValid() && !TextInputFilters.isNullOrEmpty(user.getChannelPrivate())) {
                                    pubNub.subscribe().channels(Collections.singletonList(user.getChannelPrivate())).execute();
                                }
                            }));
                    break;
                default:
                    break;
            }
        }

        // Presence events are ignored.
        @Override
        public void presence(PubNub pubnub, PNPresenceEventResult presenceResult) {
        }

        @Override
        public void message(PubNub pubnub, PNMessageResult pnMessageResult) {
            // The payload must be a JSON object for getAsJsonObject; the whole object is logged
            // before the key check.
            JsonObject jsonObject = pnMessageResult.getMessage().getAsJsonObject();
            Logger.logError(jsonObject.toString());
            // Only the "screen" member is forwarded, serialised back to a string under the
            // "screen" type; messages without it are dropped.
            if (jsonObject.has("screen")) {
                PushMessageHandler.handleMessage("screen", jsonObject.get("screen").getAsJsonObject().toString());
            }
        }
    };

    @Override
    protected String getTitle() {
        return "evaluation";
    }

    @Override
    protected String getScreenName() {
        // Example: SCREEN_FAILURE gives "evaluation_fail", any status other than success or
        // failure gives "evaluation_doing", and no status yet gives null.
        String screenName = null;
        if (clientStatus != null) {
            switch (clientStatus) {
                case SCREEN_SUCCESS:
                    screenName = "evaluation_pass";
                    break;
                case SCREEN_FAILURE:
                    screenName = "evaluation_fail";
                    break;
                default:
                    screenName = "evaluation_doing";
                    break;
            }
        }
        return screenName;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_eval;
    }

    @Override
    protected void initViews() {
        // Fills the @Inject fields; gson, pubNub and screenViewModel stay null until this has run.
        // RealmStringModule receives the title "evaluation".
        EvalAndRatingComponent.builder()
                .appComponent(getAppComponent())
                .activityModule(getBaseActivity().getActivityModule())
                .realmStringModule(new RealmStringModule(getTitle()))
                .build()
                .injectEvalFragment(this);
    }

    @Override
    protected void bindViewModel(FragmentEvalBinding binding) {
        // Registered before the view model is handed the Screen query, so the status changes it
        // reports reach onChange.
        screenViewModel.setOnClientStatusChangeListener(this);
        // findFirstAsync returns at once and loads the Screen whose uid is the stored user id in
        // the background, so the view model first receives an unloaded object.
        screenViewModel.updateViewModel(realm.where(Screen.class).equalTo("uid", AppPreferences.getUserId()).findFirstAsync(), getView());
        binding.setViewModel(screenViewModel);
        binding.setClickListener(this);
        // The tip id is looked up by the device's country code from the context, while the
        // suggestion title uses the default country code.
        binding.setTipId(AppPreferences.getTipsCountryCode(LocationHelper.getCountryCode(getContext())));
        binding.setSuggestionTitle(AppPreferences.getFailureCountryCode(LocationHelper.getDefaultCountryCode()));
        binding.executePendingBindings();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SessionManager.setStatus(SessionManager.SessionStatus.SCREEN);
        // While the waiting-evaluation tip is not yet marked as shown, performClick runs the help
        // button's click handling as if it had been tapped.
        if (!AppPreferences.isShownTipWaitingEvaluation()) {
            binding.helpButton.performClick();
        }
    }

    @Override
    public void onChange(ClientStatus status) {
        // Stored before trackScreen so the tracked screen name reflects the new status.
        clientStatus = status;
        trackScreen();
        switch (status) {
            // Each outcome sends its own event token through AdjustTracker; other statuses send
            // none.
            case SCREEN_SUCCESS:
                AdjustTracker.trackEvent("gin56z");
                break;
            case SCREEN_FAILURE:
                AdjustTracker.trackEvent("40uhfy");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Decides by the view model's current status, not by the clientStatus field; statuses
        // other than failure and success do nothing.
        switch (screenViewModel.getClientStatus()) {
            case SCREEN_FAILURE:
                AnalyticsTracker.getInstance().logEvent(getTitle(), "click_fail_change");
                // Request code 101 is matched in onActivityResult, which finishes this activity
                // when the tip screen returns RESULT_OK.
                startActivityForResult(new Intent(getContext(), TipActivity.class), 101);
                break;
            case SCREEN_SUCCESS:
                AnalyticsTracker.getInstance().logEvent(getTitle(), "click_success_go");
                // toMembership runs under a cancelable progress dialog; a member is navigated by
                // status, any other status starts the PHOTO task, and the activity finishes in
                // both cases if still attached. Errors are logged and passed to
                // NetworkErrorHandler.
                subscriptions.add(ProgressDialogUtils.withProgressCancelable(screenViewModel.toMembership(), getContext(), true)
                        .subscribe(user -> {
                            switch (user.getClientStatus()) {
                                case IN_MEMBERSHIP:
                                    ActivityNavigator.getInstance().navigateByStatus(getContext(), user, false);
                                    break;
                                default:
                                    ActivityNavigator.getInstance().startTask(getContext(), FragmentTask.PHOTO);
                                    break;
                            }
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        }, e -> {
                            Logger.logException(e);
                            NetworkErrorHandler.handleError(e);
                        }));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The getActivity check skips finishing when the fragment is no longer attached.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK && getActivity() != null) {
            getActivity().finish();
        }

        // Request 1001 carries the in-app billing extras; with no data nothing is read. A missing
        // RESPONSE_CODE reads as 0.
        if (data != null && requestCode == 1001) {
            int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

            // Every billing result, successful or not, is reported as a BillingException with its
            // response code and purchase data.
            Logger.logException(new BillingException(String.format("RESPONSE : %d   PURCHASE_DATA : %s", responseCode, purchaseData)));

            if (resultCode == Activity.RESULT_OK) {
                // The purchase JSON is parsed with gson and sent through setSuperPassPurchase; the
                // returned user is written to Realm before navigating with true and finishing.
                Purchase purchase = gson.fromJson(purchaseData, Purchase.class);
                subscriptions.add(ProgressDialogUtils.withProgress(screenViewModel.setSuperPassPurchase(purchase), getContext())
                        .subscribe(user -> {
                            realm.executeTransaction(transactionRealm -> transactionRealm.copyToRealmOrUpdate(user));
                            ActivityNavigator.getInstance().navigateByStatus(getContext(), user, true);
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        }, e -> {
                            Logger.logException(e);
                            NetworkErrorHandler.handleError(e);
                        }));
            } else {
                // Any other result code is reported as a Throwable carrying the response code, for
                // example "Canceled : 1" for a response code of 1.
                Throwable t = new Throwable("Canceled : " + responseCode);
                NetworkErrorHandler.handleError(t);
                Logger.logException(t);
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same null, validity and channel checks are repeated in onPause(), so PubNub is
        // touched only for a user with a private channel.
        User user = screenViewModel.getUser();

        // Listen on the user's private channel while the screen is shown
        if (user != null && user.isValid() && !TextInputFilters.isNullOrEmpty(user.getChannelPrivate())) {

            pubNub.subscribe().channels(Collections.singletonList(user.getChannelPrivate())).execute();
            // Added after the subscribe call and kept registered until onPause.
            pubNub.addListener(pubNubListener);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        User user = screenViewModel.getUser();

        // Stop listening on the user's private channel
        if (user != null && user.isValid() && !TextInputFilters.isNullOrEmpty(user.getChannelPrivate())) {
            // Undoes onResume in reverse order: the listener first, then the channel.
            pubNub.removeListener(pubNubListener);
            pubNub.unsubscribe().channels(Collections.singletonList(user.getChannelPrivate())).execute();
        }
    }

    @Override
    public void onDestroy() {
        // The null check lets onDestroy() run safely a second time. Clearing the field keeps the
        // view model from being used after onDestroy.
        if (screenViewModel != null) {
            screenViewModel.onDestroy();
            screenViewModel = null;
        }
        // Pairs with the SCREEN status set in onViewCreated.
        SessionManager.setStatus(SessionManager.SessionStatus.INVALID);
        super.onDestroy();
    }

    // The lambdas of the screen-result and purchase flows under the names the Eval* helper
    // classes call.
    static void onUserSuccess(final EvalFragment fragment, final User user) {
        // Same branching as the success lambda in onClick: a member is navigated by status without
        // the flag, any other status starts the PHOTO task.
        switch (user.getClientStatus()) {
            case IN_MEMBERSHIP:
                ActivityNavigator.getInstance().navigateByStatus(fragment.getContext(), user, false);
                break;
            default:
                ActivityNavigator.getInstance().startTask(fragment.getContext(), FragmentTask.PHOTO);
                break;
        }
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }

    static void onUserUpdate(final EvalFragment fragment, final User user) {
        // Writes the user through EvalSaveTransaction before navigating with true and finishing,
        // as the purchase flow in onActivityResult does.
        fragment.realm.executeTransaction(EvalSaveTransaction.of(user));
        ActivityNavigator.getInstance().navigateByStatus(fragment.getContext(), user, true);
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }

    /**
     * copyToRealmOrUpdate inserts or replaces by primary key and must run inside a write
     * transaction, such as the one executeTransaction supplies.
     */
    static void saveEvalUser(final User user, final io.realm.Realm realm) {
        realm.copyToRealmOrUpdate(user);
    }

    /**
     * Logs, then hands the error to NetworkErrorHandler; onEvalErrorHandled does the same.
     */
    static void onEvalError(final Throwable e) {
        Logger.logException(e);
        NetworkErrorHandler.handleError(e);
    }

    static void onEvalErrorHandled(final Throwable e) {
        Logger.logException(e);
        NetworkErrorHandler.handleError(e);
    }

    /**
     * Receives a user loaded for this screen.
     */
    interface UserHandler {
        void handleUser(User user);

        /**
         * Forwards the user unchanged to the given handler.
         */
        static void onUserResult(final UserHandler handler, final User user) {
            handler.handleUser(user);
        }
    }
}
