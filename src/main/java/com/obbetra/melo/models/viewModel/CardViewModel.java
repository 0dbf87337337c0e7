/*
 * Backs one data-bound discovery card: it turns a Realm Card into a like-button state (matched,
 * liked, expired or none) and exposes getters the layout binds to. It also handles the card's taps
 * for like, voice playback, rating, report and delete. The Realm change listener added in
 * updateViewModel recomputes btnStatus and fires binding notifications. While the card is still
 * open, a countdown timer rewrites the button text and recomputes the status when it runs out.
 * Voice playback runs through mVoiceUtil, with mPlaySubscription holding the chain and
 * mPlaySubject carrying stop signals. onPause stops the timer and playback, onResume restarts an
 * existing timer, and onDestroy removes listeners and releases the player.
 */
package com.obbetra.melo.models.viewModel;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.obbetra.melo.BR;
import com.obbetra.melo.R;
import com.obbetra.melo.activities.navigation.ActivityNavigator;
import com.obbetra.melo.application.LLabApp;
import com.obbetra.melo.enums.ActionType;
import com.obbetra.melo.fragments.task.FragmentTask;
import com.obbetra.melo.models.Action;
import com.obbetra.melo.models.Card;
import com.obbetra.melo.models.Impression;
import com.obbetra.melo.models.realm.User;
import com.obbetra.melo.models.viewModel.abstracts.BaseViewModel;
import com.obbetra.melo.uis.AlarmToastHelper;
import com.obbetra.melo.uis.AlertDialogBuilder;
import com.obbetra.melo.uis.MeloRatingBar;
import com.obbetra.melo.utils.AdjustTracker;
import com.obbetra.melo.utils.AnalyticsTracker;
import com.obbetra.melo.utils.AppPreferences;
import com.obbetra.melo.utils.AudioRecorderPlayer;
import com.obbetra.melo.utils.DateUtils;
import com.obbetra.melo.utils.Logger;
import com.obbetra.melo.utils.NetworkErrorHandler;
import com.obbetra.melo.utils.ObjectUtils;
import com.obbetra.melo.utils.ProgressDialogUtils;
import com.obbetra.melo.utils.ServiceLauncher;
import com.obbetra.melo.utils.voice.ActionRequests;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Single;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class CardViewModel extends BaseViewModel<Card> {

    /**
     * Label shown in the NONE state; only the timer's onTick writes it, so it stays null until the
     * first tick.
     */
    private String mBtnText;
    private CountDownTimer mTimer;
    /**
     * True when the card's like status is "partner_liked". Set in getLikeBtnStatus and combined
     * with the free LIKE action in isVisibleFree().
     */
    private boolean isVisibleFree;

    /**
     * Rating last chosen by the user in onRatingChanged; stays 0 until the user rates.
     */
    private float temporaryRating;


    /**
     * Static, so every card shares one selector. It is built once in the static block below, which
     * needs LLabApp.getInstance() to be ready when the class loads.
     */
    private static StateListDrawable matchSelectorDrawable;
    private static GradientDrawable likedDrawble = new GradientDrawable(
            GradientDrawable.Orientation.BR_TL,
            new int[]{0xFFF2BEEF, 0xFFB3ABEE, 0xFFB8BBFE, 0xFFEAEFFF});

    static {
        likedDrawble.setShape(GradientDrawable.RECTANGLE);
        likedDrawble.setCornerRadius(
                LLabApp.getInstance().getResources().getDimensionPixelSize(R.dimen.user_like_btn_corner_radius));

        GradientDrawable gradientDrawble = new GradientDrawable(
                GradientDrawable.Orientation.BR_TL,
                new int[]{0xFFCCC1FF, 0xFF8186FA, 0xFF9284FA, 0xFFFF76F8});

        gradientDrawble.setShape(GradientDrawable.RECTANGLE);
        gradientDrawble.setCornerRadius(
                LLabApp.getInstance().getResources().getDimensionPixelSize(R.dimen.user_like_btn_corner_radius));

        GradientDrawable pressedDrawble = new GradientDrawable(
                GradientDrawable.Orientation.BR_TL,
                new int[]{0xFFBE49B8, 0xFF7367CD, 0xFF696DD6, 0xFF989BE0});

        pressedDrawble.setShape(GradientDrawable.RECTANGLE);
        pressedDrawble.setCornerRadius(
                LLabApp.getInstance().getResources().getDimensionPixelSize(R.dimen.user_like_btn_corner_radius));

        matchSelectorDrawable = new StateListDrawable();
        // A StateListDrawable uses the first state set that matches, and an empty set matches
        // everything. The pressed entry must therefore be added before the default one, or it
        // would never show.
        matchSelectorDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawble);
        matchSelectorDrawable.addState(new int[]{}, gradientDrawble);
    }

    /**
     * Null until the change listener or the timer sets it; every getter treats null as nothing to
     * show or not clickable.
     */
    private LikeBtnStatus btnStatus;

    private boolean isPlaying, isLoading;
    /**
     * Current playback position in whole seconds, not the clip length. It is reset to 0 whenever
     * playback stops.
     */
    private long duration;

    private final AudioRecorderPlayer mVoiceUtil;

    /**
     * Holds only the playback chain. clear() is used rather than unsubscribe() so the same
     * composite can take the next startPlay chain.
     */
    private CompositeSubscription mPlaySubscription;
    /**
     * Handed to mVoiceUtil.play; the subscriber in the constructor reacts when a true value
     * arrives on it.
     */
    private PublishSubject<Boolean> mPlaySubject;
    private Card card;
    CardViewModel(String cardId, AudioRecorderPlayer voiceUtil) {
        super(cardId);
        mVoiceUtil = voiceUtil;

        mPlaySubscription = new CompositeSubscription();
        mPlaySubject = PublishSubject.create();

        // property ids passed to notifyPropertyChanged are the generated data binding ids
        mSubscriptionSet.add(mPlaySubject
                .subscribe(shouldStop -> {
                    // False values are ignored. True cancels the interval chain and resets the
                    // playing state and duration, but does not call stopPlayback itself.
                    if (shouldStop) {
                        unsubscribePlay();

                        isPlaying = false;
                        notifyPropertyChanged(BR.playing);

                        duration = 0;
                        notifyPropertyChanged(BR.duration);
                    }
                }));
    }

    private void logEvent(String event) {
        logEvent(event, null);
    }

    /**
     * Builds a new parameter map on each call. choose_card is added only while the cached card is
     * valid, and labelMap entries are put afterwards, so a matching key in labelMap wins.
     */
    private void logEvent(String event, Map<String, String> labelMap) {
        Map<String, String> params = new HashMap<>();

        if (ObjectUtils.isRealmObjectValid(card)) {
            params.put("choose_card", card.getCardStatus());
        }

        if (labelMap != null) {
            params.putAll(labelMap);
        }
        AnalyticsTracker.getInstance().logEventWithParams(mCategoryName, event, params);
    }

    @Override
    public void updateViewModel(Card card, View source) {
        super.updateViewModel(card, source);
        // A listener is added on every call. onDestroy removes them all through
        // model.removeAllChangeListeners.
        card.addChangeListener((Card changedCard, io.realm.ObjectChangeSet changeSet) -> {
            if (changedCard.isValid()) {
                // Re-reads the Card by the partner's uid and caches it in this.card, which
                // logEvent reads for the choose_card parameter.
                this.card = (Card) mRealm.where(Card.class).equalTo("partner.uid", changedCard.getPartner().getId()).findFirst();
                // For a card that is still open, this also restarts the countdown timer as a side
                // effect of getLikeBtnStatus.
                this.btnStatus = getLikeBtnStatus(changedCard);
                // Without a change set every binding is refreshed. Otherwise only bindings tied to
                // the changed fields are notified.
                if (changeSet == null) {
                    notifyChange();
                } else {
                    if (changeSet.isFieldChanged("likeStatus")) {
                        // Raw binding ids are used here rather than BR constants, so they must
                        // stay in step with the generated ids.
                        notifyPropertyChanged(5);
                        notifyPropertyChanged(8);
                        notifyPropertyChanged(55);
                        notifyPropertyChanged(125);
                        notifyPropertyChanged(14);
                        notifyPropertyChanged(118);
                        notifyPropertyChanged(12);
                    }

                    if (changeSet.isFieldChanged("impression")) {
                        notifyPropertyChanged(BR.impression);
                    }
                }
            }
        });
    }

    public void onPageSelected(int position) {
        logEvent("swipe_picture_profile");
    }

    public Impression getImpression() {
        return !model.isValid() ? null : model.getImpression();
    }

    /**
     * Maps likeStatus to a button state. Example: "matched" gives MATCHED; "partner_liked" with
     * disappearsAt still ahead gives NONE, sets isVisibleFree and starts the timer; any other
     * status whose disappearsAt is missing or past gives EXPIRED.
     */
    private LikeBtnStatus getLikeBtnStatus(Card card) {
        if (!card.isValid()) return null;
        switch (card.getLikeStatus()) {
            case "matched":
                return LikeBtnStatus.MATCHED;
            case "liked":
                return LikeBtnStatus.LIKED;
            default:
                // compareTo below 0 means the time has already passed; a time exactly equal to now
                // still counts as open.
                if (card.getDisappearsAt() == null
                        || card.getDisappearsAt().compareTo(DateUtils.getUtcNow()) < 0) {
                    return LikeBtnStatus.EXPIRED;
                }

                onTimerStart();
                isVisibleFree = card.getLikeStatus().equals("partner_liked");
                notifyPropertyChanged(BR.visibleFree);
                return LikeBtnStatus.NONE;
        }
    }

    /**
     * Only NONE and MATCHED accept taps; LIKED, EXPIRED and null do not.
     */
    public boolean isClickable() {
        if (btnStatus == null) return false;

        switch (btnStatus) {
            case NONE:
            case MATCHED:
                return true;
            default:
                return false;
        }
    }

    public Drawable getBackground() {
        if (btnStatus == null) return null;

        switch (btnStatus) {
            case MATCHED:
                return matchSelectorDrawable;
            case LIKED:
                return likedDrawble;
            case EXPIRED:
                return ContextCompat.getDrawable(LLabApp.getInstance(), R.drawable.box_round_cloudyblue_three);
            case NONE:
            default:
                return ContextCompat.getDrawable(LLabApp.getInstance(), R.drawable.press_box_round_periwinklefour);
        }
    }

    /**
     * MATCHED falls through to the like icon. LIKED returns 0 so no icon resource is set.
     */
    public int getBtnIcon() {
        if (btnStatus == null) return 0;

        switch (btnStatus) {
            case EXPIRED:
                return R.drawable.ic_expired_normal;
            case LIKED:
                return 0;
            case NONE:
            default:
                return R.drawable.ic_like_normal;
        }
    }

    public boolean isLiked() {
        return btnStatus != null && btnStatus.equals(LikeBtnStatus.LIKED);
    }


    public String getText() {
        if (btnStatus == null) return "";

        switch (btnStatus) {
            case MATCHED:
                return LLabApp.getInstance().getString(R.string.matched);
            case LIKED:
                return LLabApp.getInstance().getString(R.string.liked);
            case EXPIRED:
                return LLabApp.getInstance().getString(R.string.expired);
            case NONE:
            default:
                return mBtnText;
        }
    }

    public float getTemporaryRating() {
        return temporaryRating;
    }

    /**
     * Queries Realm for the LIKE action on each call. Returns true only for NONE, a valid LIKE
     * action with a positive amount, and a partner-liked card.
     */
    public boolean isVisibleFree() {
        if (btnStatus == null) return false;

        Action action = mRealm.where(Action.class).equalTo("name", "LIKE").findFirst();
        return btnStatus.equals(LikeBtnStatus.NONE) && ObjectUtils.isRealmObjectValid(action) && action.getAmount() > 0 && isVisibleFree;
    }

    /**
     * Hidden only for EXPIRED or an unset status; LIKED and MATCHED fall into the visible default.
     */
    public boolean isVisibleCoachmark() {
        if (btnStatus == null) return false;
        switch (btnStatus) {
            case EXPIRED:
                return false;
            case NONE:
            default:
                return true;
        }
    }

    /**
     * The default branch covers NONE and EXPIRED and picks the partner-liked message only when
     * isVisibleFree() holds.
     */
    public String getCoachmarkText() {
        if (btnStatus == null) return null;
        switch (btnStatus) {
            case MATCHED:
                return LLabApp.getInstance().getString(R.string.coachmark_match_message);
            case LIKED:
                return LLabApp.getInstance().getString(R.string.coachmark_liked_message);
            default:
                return LLabApp.getInstance().getString(isVisibleFree() ? R.string.coachmark_partner_liked_message : R.string.coachmark_like_message);
        }
    }

    /**
     * MATCHED always uses the free background, LIKED never does, and the rest follow
     * isVisibleFree().
     */
    public boolean isFreeCoachmarkBackground() {
        if (btnStatus == null) return false;
        switch (btnStatus) {
            case MATCHED:
                return true;
            case LIKED:
                return false;
            default:
                return isVisibleFree();
        }
    }

    public boolean isNearby() { return ObjectUtils.isRealmObjectValid(model) && model.isNearby(); }

    public boolean isPlaying() { return isPlaying; }

    public boolean isLoading() { return isLoading; }

    /**
     * While playing, whole seconds become mm:ss; for example, 75 gives "01:15". While loading, it
     * is empty so no stale text shows.
     */
    public String getDuration() {
        if (isLoading) return "";

        return isPlaying ? String.format("%02d:%02d", duration/60, duration%60) : LLabApp.getInstance().getString(R.string.voice);
    }

    public String getNearbyMessage() { return !ObjectUtils.isRealmObjectValid(model) ? "" : model.getNearbyMessage(); }

    /**
     * The first step marks loading and playing and starts mVoiceUtil.play. When the player emits,
     * loading ends and a one-second interval begins, each tick reading the player position. An
     * error at any step clears both flags before reporting.
     */
    private void startPlay() {

        mPlaySubscription.add(Observable.just((Object) null)
                .flatMap(o -> {
                    isLoading = true;
                    notifyPropertyChanged(BR.loading);

                    isPlaying = true;
                    notifyPropertyChanged(BR.playing);
                    return mVoiceUtil.play(model.getPartner().getVoiceUrl(), mPlaySubject);
                })
                .flatMap(player -> {
                    isLoading = false;
                    notifyPropertyChanged(BR.loading);

                    return Observable.interval(1L, TimeUnit.SECONDS);
                })
                .subscribe(seconds -> {
                    Logger.logError(seconds + "");
                    // getCurrentPosition is in milliseconds; integer division truncates, so 2500
                    // becomes 2.
                    duration = mVoiceUtil.getCurrentPosition() / 1000;
                    notifyPropertyChanged(BR.duration);
                }, error -> {
                    isLoading = false;
                    notifyPropertyChanged(BR.loading);

                    isPlaying = false;
                    notifyPropertyChanged(BR.playing);

                    Logger.logException(error);
                    NetworkErrorHandler.handleError(error);
                })
        );
    }

    /**
     * Cancels the chain before stopping playback so no further interval tick rewrites duration
     * after it is reset to 0.
     */
    private void stopPlaying() {
        unsubscribePlay();

        if (mVoiceUtil != null) mVoiceUtil.stopPlayback();

        isPlaying = false;
        notifyPropertyChanged(BR.playing);

        duration = 0;
        notifyPropertyChanged(BR.duration);
    }

    /**
     * Also clears a loading state left by a chain cancelled before the player emitted.
     */
    private void unsubscribePlay() {
        if(mPlaySubscription !=null){
            mPlaySubscription.clear();
        }

        if (isLoading) {
            isLoading = false;
            notifyPropertyChanged(BR.loading);
        }
    }

    /**
     * Only a user who has recorded their own voice may play others'; anyone else gets an
     * explanation dialog. Otherwise each tap toggles between start and stop.
     */
    public void onClickVoice(View source) {
        if (!ObjectUtils.isRealmObjectValid(model)) return;

        User me = mRealm.where(User.class).equalTo("uid", AppPreferences.getUserId()).findFirst();
        if (!ObjectUtils.isRealmObjectValid(me)) return;

        if (!me.isHasVoice()) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(source.getContext());
            dialog.setPositiveButton(R.string.okay, null);

            new AlertDialogBuilder(dialog)
                    .setMessageById(R.string.voice_hearable_after_record)
                    .create();
            return;
        }

        if (!isPlaying) {
            AnalyticsTracker.getInstance().logEvent(mCategoryName, "play_other_voice");
            startPlay();
        }
        else stopPlaying();
    }

    /**
     * NONE sends a like. A partner-liked card sends it directly; any other card first resolves the
     * LIKE action through fetchAction and sends only after that emits. MATCHED releases the player
     * and opens the message task. Other states do nothing after logging.
     */
    public void onBtnClick(View source) {
        if (btnStatus == null) return;
        logEvent("give_like_profile");
        AdjustTracker.trackEvent("w3ojkg");

        switch (btnStatus) {
            case NONE:
                if(model.getLikeStatus().equals("partner_liked")) {
                    logEvent("success_give_like_profile_popup");
                    mSubscriptionSet.add(ProgressDialogUtils.withProgressSingle(ActionRequests.sendLike(mAPIManager, model.getPartner().getId()), source.getContext(), true)
                                    .subscribe(message -> {
                                        if (message != null && !message.isEmpty())
                                            AlarmToastHelper.showToast(source.getContext(), message, Toast.LENGTH_SHORT);
                                    }, throwable -> NetworkErrorHandler.handleError(throwable)));
                }else{
                    mSubscriptionSet.add(Single.just(ActionType.LIKE)
                            .flatMap(type -> ActionRequests.fetchAction(source.getContext(), mRealm, type, mCategoryName))
                            .flatMap(action -> {
                                logEvent("success_give_like_profile_popup");
                                return ProgressDialogUtils.withProgressSingle(ActionRequests.sendLike(mAPIManager, model.getPartner().getId()), source.getContext(), true);
                            })
                            .subscribe(message -> {
                                if (message != null && !message.isEmpty())
                                    AlarmToastHelper.showToast(source.getContext(), message, Toast.LENGTH_SHORT);
                            }, throwable -> NetworkErrorHandler.handleError(throwable)));
                }
                break;
            case MATCHED:
                unsubscribePlay();
                if (mVoiceUtil != null) mVoiceUtil.release();
                ActivityNavigator.getInstance().startTask(source.getContext(), FragmentTask.MESSAGE);
                break;
            default:
                return;
        }
    }

    public void onRatingChanged(final MeloRatingBar source, final float rating, boolean isFromUser) {
        // Programmatic rating changes are ignored, so setting the bar from code does not send a
        // rating.
        if (isFromUser) {
            logEvent("give_score_profile");
            // Locks the bar after the user's first rating so a second rating cannot be sent from
            // this card.
            source.setIsIndicator(true);

            if (!ObjectUtils.isRealmObjectValid(model)) return;

            ServiceLauncher.startImpressionService(source.getContext(), model.getId(), model.getPartner().getId(), rating);

            // Ratings of 4 or more get the high message: 4.0 shows it, 3.5 shows the low one.
            AlarmToastHelper.showToastById(source.getContext(), rating >= 4 ? R.string.high_eval_toast_message : R.string.low_eval_toast_message, Toast.LENGTH_SHORT);

            this.temporaryRating = rating;
            notifyPropertyChanged(BR.temporaryRating);
        }
    }

    /**
     * Confirming logs status "1" and sends the report; cancelling logs status "0". On success the
     * screen closes when the context is an Activity.
     */
    public void onReportClick(Context context) {
        if (!ObjectUtils.isRealmObjectValid(model)) return;

        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setPositiveButton(R.string.ok, (dialog1, which) -> {
            Map<String, String> labelParams = new HashMap<>();
            labelParams.put("status", "1");
            logEvent("report_profile", labelParams);

            mSubscriptionSet.add(ProgressDialogUtils
                    .withProgressSingle(ActionRequests.sendReport(mAPIManager, model.getPartner().getId(), "USER_DETAIL"), context, true)
                    .subscribe(report -> {
                        AlarmToastHelper.showToastById(context, R.string.report_complete_popup, Toast.LENGTH_SHORT);
                        if (context instanceof Activity) ((Activity) context).finish();
                    }, throwable -> NetworkErrorHandler.handleError(throwable)));
        })
        .setNegativeButton(R.string.cancel, (dialog1, which) -> {
            Map<String, String> labelParams = new HashMap<>();
            labelParams.put("status", "0");
            logEvent("report_profile", labelParams);
        });
        new AlertDialogBuilder(dialog).setMessageById(R.string.report_user_popup_message)
                .create();
    }

    /**
     * take(1) ends the stream after the first result, so the Activity is finished at most once.
     */
    public void onDeleteClick(Context context) {
        if (!ObjectUtils.isRealmObjectValid(model)) return;

        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setPositiveButton(R.string.ok,
                (dialog1, which) -> ProgressDialogUtils.withProgressCancelable(ActionRequests.deleteCard(mAPIManager, model.getId()), context, true)
                        .take(1)
                        .subscribe(ignored -> {
                            if (context instanceof Activity) ((Activity) context).finish();
                        }, throwable -> NetworkErrorHandler.handleError(throwable)))
                .setNegativeButton(R.string.cancel, null);

        new AlertDialogBuilder(dialog).setMessageById(R.string.delete_discover_popup_message)
                .create();
    }

    /**
     * Cancels any earlier timer first so only one counts down. It runs from now until disappearsAt
     * and ticks every 1000 ms.
     */
    private void onTimerStart() {
        onTimerStop();

        if (!ObjectUtils.isRealmObjectValid(model)) return;
        mTimer = new CountDownTimer(model.getDisappearsAt().getTime() - DateUtils.getUtcNow().getTime(), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;

                // Under one day the text carries a countdown; for example, 5000 s left gives hours
                // 1, minutes 23, seconds 20, or "(01:23:20)". A day or more shows only the like
                // label.
                if ((int) (seconds / (60 * 60 * 24)) < 1)
                    mBtnText = String.format("%s (%02d:%02d:%02d)", LLabApp.getInstance().getString(R.string.like), seconds / 3600, (seconds % 3600) / 60, (seconds % 60));
                else mBtnText = LLabApp.getInstance().getString(R.string.like);

                notifyPropertyChanged(118);
            }

            @Override
            public void onFinish() {
                // Recomputes the status; with disappearsAt now passed, this normally yields
                // EXPIRED.
                btnStatus = getLikeBtnStatus(model);

                notifyPropertyChanged(5);
                notifyPropertyChanged(8);
                notifyPropertyChanged(55);
            }
        };

        mTimer.start();
    }

    /**
     * Cancels but keeps the reference; onResume uses a non-null mTimer to decide whether to
     * restart.
     */
    private void onTimerStop() {
        if (mTimer == null) return;

        try {
            mTimer.cancel();
        } catch (Exception e) { /*Exception ignored*/ }
    }

    /**
     * Stops both the countdown and any playback while the card is off screen.
     */
    @Override
    public void onPause() {
        super.onPause();

        onTimerStop();
        stopPlaying();
    }

    /**
     * Restarts only a timer created earlier, recomputing its length from the current time.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (ObjectUtils.isRealmObjectValid(model) && mTimer != null)
            onTimerStart();
    }

    /**
     * Nulling mTimer after cancelling means no later resume will restart the countdown.
     */
    @Override
    public void onDestroy() {
        Logger.logError("onDestroy");
        if (model.isValid()) model.removeAllChangeListeners();
        unsubscribePlay();
        if (mVoiceUtil != null) mVoiceUtil.release();
        onTimerStop();
        mTimer = null;

        super.onDestroy();
    }

    /**
     * Visual states of the like button, derived from the card's likeStatus and disappearsAt.
     */
    private enum LikeBtnStatus {
        MATCHED, LIKED, EXPIRED, NONE
    }
}
