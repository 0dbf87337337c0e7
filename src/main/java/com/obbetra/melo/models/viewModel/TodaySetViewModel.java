/*
 * Drives a view holding a set of two "today" cards, giving each card its own click listener and a
 * countdown until the set's deadline. updateViewModel must run before any click, because it copies
 * the first and second card's id, partner id and lock state into the two listeners. A click on an
 * unlocked card opens the partner's user screen at once. A click on a locked card shows a
 * confirmation dialog, sends an open request and then opens the same screen. onResume starts the
 * countdown while both cards are locked, onPause and onDestroy cancel it, and when it runs out the
 * model is deleted from Realm.
 */
package com.obbetra.melo.models.viewModel;

import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.obbetra.melo.R;
import com.obbetra.melo.activities.navigation.ActivityNavigator;
import com.obbetra.melo.activities.navigation.ArgsBuilder;
import com.obbetra.melo.fragments.task.FragmentTask;
import com.obbetra.melo.models.Action;
import com.obbetra.melo.models.TodayCard;
import com.obbetra.melo.models.TodaySet;
import com.obbetra.melo.models.viewModel.abstracts.BaseViewModel;
import com.obbetra.melo.uis.AlertDialogBuilder;
import com.obbetra.melo.utils.AnalyticsTracker;
import com.obbetra.melo.utils.DateUtils;
import com.obbetra.melo.utils.Logger;
import com.obbetra.melo.utils.NetworkErrorHandler;
import com.obbetra.melo.utils.ObjectUtils;
import com.obbetra.melo.utils.ProgressDialogUtils;
import com.obbetra.melo.utils.voice.ActionRequests;

public class TodaySetViewModel extends BaseViewModel<TodaySet> {

    /**
     * Latest remaining time as "HH:MM:SS", returned by getText; stays null until the timer's first
     * tick.
     */
    String mCountDown;

    /**
     * At most one timer is active, because onTimerStart cancels the previous one before assigning
     * a new one.
     */
    private CountDownTimer mTimer;

    /**
     * Bound to the first card by updateViewModel; before that cardId and userId are null and
     * isLocked is false.
     */
    private OnTodaySelectListener onTodaySelectListener1 = new OnTodaySelectListener() {
        @Override
        public void onClick(View v) {
            if (isLocked) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(v.getContext());
                // Becomes true if any card in the whole set is unlocked, not only the clicked one;
                // this picks which request and message the dialog uses.
                boolean isOpen = false;
                for (TodayCard card : model.getCards()) {
                    if (!card.isLocked()) {
                        isOpen = true;
                        break;
                    }
                }
                String actionName;
                String message;
                // If no card is unlocked, the request uses SELECT_TODAY_CARD. Otherwise it uses
                // OPEN_TODAY_CARD, and the message also shows the amount stored on the matching
                // Action, when one is stored.
                if (!isOpen) {
                    message = v.getContext().getString(R.string.today_click_popup_message1);
                    actionName = "SELECT_TODAY_CARD";
                    AnalyticsTracker.getInstance().logEvent(mCategoryName, "choose_card");
                } else {
                    // Reads the first Action stored in Realm under this name.
                    Action action = mRealm.where(Action.class).equalTo("name", "OPEN_TODAY_CARD").findFirst();
                    message = v.getContext().getString(R.string.today_click_popup_message2)
                            + (action != null ? "\n\n" + String.format(v.getContext().getString(R.string.use_gem_information), action.getAmount()) : "");
                    actionName = "OPEN_TODAY_CARD";
                    AnalyticsTracker.getInstance().logEvent(mCategoryName, "click_locked_discover");
                }
                // The button lambdas below read this copy of the chosen action name.
                String finalActionName = actionName;
                dialog.setPositiveButton(R.string.ok, (d, i) -> {
                    if (finalActionName.equals("OPEN_TODAY_CARD")) {
                        AnalyticsTracker.getInstance().logEvent(mCategoryName, "ok_locked_discover_popup");
                    }

                    // The request runs behind a progress dialog, and its subscription is kept in
                    // mSubscriptionSet. On success the partner's user screen opens; on error
                    // NetworkErrorHandler handles it and no navigation happens.
                    mSubscriptionSet.add(ProgressDialogUtils.withProgressSingle(ActionRequests.openTodaySet(mAPIManager, cardId, finalActionName), v.getContext(), true)
                            .subscribe(set -> {
                                if (finalActionName.equals("OPEN_TODAY_CARD")) {
                                    AnalyticsTracker.getInstance().logEvent(mCategoryName, "success_locked_discover_popup");
                                }
                                ActivityNavigator.getInstance()
                                        .withBundle(new ArgsBuilder().setUserId(userId).getBundle())
                                        .startTask(v.getContext(), FragmentTask.USER);
                            }, e -> NetworkErrorHandler.handleError(e)));
                }).setNegativeButton(R.string.cancel, (d, i) -> {
                    if (finalActionName.equals("OPEN_TODAY_CARD")) {
                        AnalyticsTracker.getInstance().logEvent(mCategoryName, "cancel_locked_discover_popup");
                    }
                });

                // The message is set here, and the OK and Cancel buttons come from the builder set
                // up above.
                new AlertDialogBuilder(dialog)
                        .setMessage(message)
                        .create();
            } else {
                // Unlocked card: no dialog and no request, just navigation with the partner's user
                // id.
                ActivityNavigator.getInstance()
                        .withBundle(new ArgsBuilder().setUserId(userId).getBundle())
                        .startTask(v.getContext(), FragmentTask.USER);
            }
        }
    };

    /**
     * Same flow as the first listener, but bound to the second card.
     */
    private OnTodaySelectListener onTodaySelectListener2 = new OnTodaySelectListener() {
        @Override
        public void onClick(View v) {
            if (isLocked) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(v.getContext());
                boolean isOpen = false;
                for (TodayCard card : model.getCards()) {
                    if (!card.isLocked()) {
                        isOpen = true;
                        break;
                    }
                }
                String actionName;
                String message;
                if (!isOpen) {
                    message = v.getContext().getString(R.string.today_click_popup_message1);
                    actionName = "SELECT_TODAY_CARD";
                    AnalyticsTracker.getInstance().logEvent(mCategoryName, "choose_card");
                } else {
                    Action action = mRealm.where(Action.class).equalTo("name", "OPEN_TODAY_CARD").findFirst();
                    message = v.getContext().getString(R.string.today_click_popup_message2)
                            + (action != null ? "\n\n" + String.format(v.getContext().getString(R.string.use_gem_information), action.getAmount()) : "");
                    actionName = "OPEN_TODAY_CARD";
                    AnalyticsTracker.getInstance().logEvent(mCategoryName, "click_locked_discover");
                }
                String finalActionName = actionName;
                dialog.setPositiveButton(R.string.ok, (d, i) -> {
                    if (finalActionName.equals("OPEN_TODAY_CARD")) {
                        AnalyticsTracker.getInstance().logEvent(mCategoryName, "ok_locked_discover_popup");
                    }

                    mSubscriptionSet.add(ProgressDialogUtils.withProgressSingle(ActionRequests.openTodaySet(mAPIManager, cardId, finalActionName), v.getContext(), true)
                            .subscribe(set -> {
                                if (finalActionName.equals("OPEN_TODAY_CARD")) {
                                    AnalyticsTracker.getInstance().logEvent(mCategoryName, "success_locked_discover_popup");
                                }
                                ActivityNavigator.getInstance()
                                        .withBundle(new ArgsBuilder().setUserId(userId).getBundle())
                                        .startTask(v.getContext(), FragmentTask.USER);
                            }, e -> NetworkErrorHandler.handleError(e)));
                }).setNegativeButton(R.string.cancel, (d, i) -> {
                    if (finalActionName.equals("OPEN_TODAY_CARD")) {
                        AnalyticsTracker.getInstance().logEvent(mCategoryName, "cancel_locked_discover_popup");
                    }
                });

                new AlertDialogBuilder(dialog)
                        .setMessage(message)
                        .create();
            } else {
                ActivityNavigator.getInstance()
                        .withBundle(new ArgsBuilder().setUserId(userId).getBundle())
                        .startTask(v.getContext(), FragmentTask.USER);
            }
        }
    };

    public TodaySetViewModel(String categoryName) {
        super(categoryName);
    }

    @Override
    public void updateViewModel(TodaySet model, View v) {
        super.updateViewModel(model, v);
        // Needs at least two cards, because List.get throws IndexOutOfBoundsException otherwise;
        // setCard also reads each card's partner.
        onTodaySelectListener1.setCard(model.getCards().get(0));
        onTodaySelectListener2.setCard(model.getCards().get(1));
    }

    // The pick is shown only while both cards are still locked.
    public boolean isVisiblePick() {
        Logger.logError(String.valueOf(model.getTodayUntil()));
        // Requires a deadline and exactly two cards; a missing deadline, an empty list or any
        // other size hides the pick.
        if (model.getTodayUntil() != null && !ObjectUtils.isCollectionEmpty(model.getCards()) && model.getCards().size() == 2) {
            for (TodayCard card : model.getCards()) {
                if (!card.isLocked()) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public String getText() {
        return mCountDown;
    }

    private void onTimerStart() {
        // A model that is no longer a valid Realm object starts no timer.
        if (ObjectUtils.isRealmObjectValid(model)) {
            onTimerStop();
            // Duration is the deadline minus the current UTC time, with a tick every 1000 ms. It
            // is recomputed on each start, so resuming after a pause picks up the true remaining
            // time.
            mTimer = new CountDownTimer(model.getTodayUntil().getTime() - DateUtils.getUtcNow().getTime(), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // millis holds whole seconds. For example 3,725,400 ms gives 3725 s, so
                    // 3725/3600 = 1, (3725%3600)/60 = 2 and 3725%60 = 5, which yields "01:02:05".
                    // Hours do not wrap at 24: 90000 s gives "25:00:00".
                    long millis = millisUntilFinished / 1000;
                    mCountDown = String.format("%02d:%02d:%02d", millis / 3600, (millis % 3600) / 60, millis % 60);
                    notifyPropertyChanged(118);
                }

                @Override
                public void onFinish() {
                    // Checked again, since the model may have become invalid while the timer ran.
                    if (ObjectUtils.isRealmObjectValid(model)) {
                        // Deleting needs a Realm write transaction.
                        mRealm.executeTransaction(realm -> model.deleteFromRealm());
                    }
                }
            };
            mTimer.start();
        }
    }

    /**
     * Listener for the first card; its target changes on each updateViewModel call.
     */
    public View.OnClickListener getOnSelectListener1() {
        return onTodaySelectListener1;
    }

    public View.OnClickListener getOnSelectListener2() {
        return onTodaySelectListener2;
    }

    private void onTimerStop() {
        if (mTimer != null) {
            // Any exception thrown while cancelling is ignored, so pause and destroy go on.
            try {
                mTimer.cancel();
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops ticks while the screen is not in the foreground.
        onTimerStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The countdown runs only while both cards are locked; after a card opens, a resume starts
        // no timer.
        if (isVisiblePick()) {
            onTimerStart();
        }
    }

    @Override
    public void onDestroy() {
        onTimerStop();
        // Dropping the reference means a later stop finds nothing to cancel.
        mTimer = null;
        super.onDestroy();
    }

    /**
     * Holds the card values copied by setCard; each concrete listener supplies onClick.
     */
    abstract static class OnTodaySelectListener implements View.OnClickListener {

        String cardId;
        String userId;
        boolean isLocked;

        /**
         * Takes the values at bind time, so a later change to the card is not seen until
         * updateViewModel runs again.
         */
        void setCard(TodayCard card) {
            this.cardId = card.getId();
            this.userId = card.getPartner().getId();
            this.isLocked = card.isLocked();
        }
    }
}
