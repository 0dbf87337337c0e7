/*
 * Drives one match card. It records the match's id, decides whether the match is locked and, while
 * it is not yet locked, counts down to the lock time and exposes the remaining time as text.
 * setIsLocked runs on each onResume and onPause stops the countdown. A click either opens the
 * unlock dialog for a locked match or starts the chat room task for the stored uid, and onDestroy
 * dismisses any dialog still showing.
 */
package com.obbetra.melo.models.viewModel;

import android.os.CountDownTimer;
import android.view.View;

import com.obbetra.melo.R;
import com.obbetra.melo.activities.navigation.ActivityNavigator;
import com.obbetra.melo.activities.navigation.ArgsBuilder;
import com.obbetra.melo.application.LLabApp;
import com.obbetra.melo.fragments.task.FragmentTask;
import com.obbetra.melo.models.MatchUser;
import com.obbetra.melo.models.viewModel.abstracts.BaseViewModel;
import com.obbetra.melo.uis.UnlockMatchDialog;
import com.obbetra.melo.utils.AnalyticsTracker;
import com.obbetra.melo.utils.DateUtils;
import com.obbetra.melo.utils.Logger;
import com.obbetra.melo.utils.ObjectUtils;

public class MatchViewModel extends BaseViewModel<MatchUser> {

    private String timerCount;
    private boolean isLocked;
    private String uid;

    private UnlockMatchDialog mUnlockMatchDialog;
    private CountDownTimer mTimer;

    public MatchViewModel(String categoryName) {
        super(categoryName);
    }

    @Override
    public void updateViewModel(MatchUser item, View sharedElement) {
        super.updateViewModel(item, sharedElement);
        Logger.logError("MatchViewModel updated");
        // uid changes only when the Realm object is valid; otherwise it keeps its previous value,
        // which onMatchClick then uses.
        if (ObjectUtils.isRealmObjectValid(model)) {
            this.uid = model.getId();
        }
    }

    public void onMatchClick(View v) {
        if (this.isLocked()) {
            mUnlockMatchDialog = UnlockMatchDialog.create(v.getContext(), mCategoryName, model);
            mUnlockMatchDialog.show();
        } else {
            AnalyticsTracker.getInstance().logEvent(mCategoryName, "click_newmatch");
            ActivityNavigator.getInstance().withBundle(new ArgsBuilder().setMatchUserId(uid).getBundle()).startTask(v.getContext(), FragmentTask.CHATROOM);
        }
    }

    private void setIsLocked() {
        // A match is locked once its lockedAt time is at or before the current UTC time. Lockable
        // matches without lockedAt, and invalid models, count as unlocked.
        if (ObjectUtils.isRealmObjectValid(model) && model.isLockable() && model.getLockedAt() != null) {
            isLocked = model.getLockedAt().compareTo(DateUtils.getUtcNow()) <= 0;
            if (!isLocked) {
                // Only an unlocked match with a future lock time needs the countdown; a locked one
                // has nothing left to count.
                startTimer();
            }
        } else {
            isLocked = false;
        }
        Logger.logError(isLocked+"");
        // onFinish raises the same property id, so bound views see the change from unlocked to
        // locked.
        notifyPropertyChanged(61);
    }

    public boolean isLocked() {
        return isLocked;
    }

    public String getCount() {
        return timerCount;
    }

    public boolean isLockable() {
        return ObjectUtils.isRealmObjectValid(model) && model.isLockable();
    }

    private void startTimer() {
        // Runs for the milliseconds left until lockedAt and ticks once a second.
        mTimer = new CountDownTimer(model.getLockedAt().getTime() - DateUtils.getUtcNow().getTime(), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining seconds into hours, minutes and seconds: 3725000 ms gives
                // 3725 s, which is 1 hour, 2 minutes and 5 seconds.
                long lefttime = millisUntilFinished/1000;
                timerCount = LLabApp.getInstance().getString(R.string.match_locked_limit, lefttime/3600, (lefttime % 3600) / 60, (lefttime % 3600) % 60);
                notifyPropertyChanged(15);
            }

            @Override
            public void onFinish() {
                isLocked = true;
                notifyPropertyChanged(61);
            }
        };

        mTimer.start();
    }

    private void stopTimer() {
        if (mTimer != null) {
            try {
                this.mTimer.cancel();
            } catch (Exception ex) {}
        }
        mTimer = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        setIsLocked();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling here stops the timer from ticking while paused. onResume recomputes the lock
        // state and starts a new timer if one is still needed.
        stopTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnlockMatchDialog != null) {
            if (mUnlockMatchDialog.isShowing()) {
                mUnlockMatchDialog.dismiss();
            }
            mUnlockMatchDialog = null;
        }
    }

}
