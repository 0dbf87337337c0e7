/*
 * Process-wide navigator that launches screens for FragmentTask values. A caller may set a bundle
 * with withBundle; startTask or startTaskForResult then builds an intent that carries the task and
 * that bundle, adds a tab index for the five main tabs, and applies a slide animation for
 * UserActivity. The bundle stays on the shared instance and is reused by later launches until it
 * is replaced. The class also routes a user to the screen for their client status, reports user
 * dimensions to analytics before opening the today tab, and checks Play Services before opening
 * the store.
 */
package com.obbetra.melo.activities.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.obbetra.melo.R;
import com.obbetra.melo.activities.StoreActivity;
import com.obbetra.melo.enums.Gender;
import com.obbetra.melo.fragments.task.FragmentTask;
import com.obbetra.melo.models.Screen;
import com.obbetra.melo.models.realm.User;
import com.obbetra.melo.uis.AlertToastHelper;
import com.obbetra.melo.utils.AnalyticsTracker;
import com.obbetra.melo.utils.DateUtils;
import com.obbetra.melo.utils.Logger;

import io.realm.Realm;

public class ActivityNavigator {

    /**
     * Shared by every launch. It is created lazily and written to in createTaskIntent, so a tab
     * index or extras from an earlier launch carry over. Calling withBundle with null makes the
     * next launch start from an empty bundle.
     */
    private Bundle bundle;
    private static ActivityNavigator instance;
    private static final Object lock = new Object();

    private ActivityNavigator() {

    }

    /**
     * Creates the instance lazily and checks again inside the lock, so concurrent first calls
     * create only one.
     */
    public static ActivityNavigator getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ActivityNavigator();
                }
            }
        }
        return instance;
    }

    public ActivityNavigator withBundle(Bundle bundle) {
        this.bundle = bundle;
        return this;
    }

    /**
     * Matches on the activity's simple class name. Only UserActivity gets the slide-up and
     * fade-out animation; every other activity keeps the default transition.
     */
    private void applyTransition(Activity activity, String className) {
        switch (className) {
            case "UserActivity":
                activity.overridePendingTransition(R.anim.slide_up, R.anim.fade_out);
                break;
            default:
                break;
        }
    }

    /**
     * A null task is ignored. The transition applies only when the context is an Activity, because
     * overridePendingTransition needs one.
     */
    public void startTask(Context context, FragmentTask task) {
        if (task != null) {
            context.startActivity(createTaskIntent(context, task));

            if (context instanceof Activity) {
                applyTransition((Activity) context, task.getActivityClass().getSimpleName());
            }
        }
    }

    /**
     * Uses the task's enum ordinal as the request code, so reordering the FragmentTask constants
     * changes these codes. Unlike startTask, a null task throws here.
     */
    public void startTaskForResult(Activity activity, FragmentTask task) {
        activity.startActivityForResult(createTaskIntent(activity, task), task.ordinal());
        applyTransition(activity, task.getActivityClass().getSimpleName());
    }

    /**
     * Example: launching ARCHIVE puts CurrentTab 1 into the shared bundle, then stores the task
     * under KeyFragmentTask and the bundle under KeyBundle, the keys that BaseActivity reads back.
     */
    private Intent createTaskIntent(Context context, FragmentTask task) {
        if (bundle == null) {
            bundle = new Bundle();
        }

        Intent intent = new Intent(context, task.getActivityClass());
        switch (task) {
            case TODAYSET:
                bundle.putInt("CurrentTab", 0);
                break;
            case ARCHIVE:
                bundle.putInt("CurrentTab", 1);
                break;
            case RATING:
                bundle.putInt("CurrentTab", 2);
                break;
            case MESSAGE:
                bundle.putInt("CurrentTab", 3);
                break;
            case MYPAGE:
                bundle.putInt("CurrentTab", 4);
                break;
            default:
                break;
        }
        intent.putExtra("KeyFragmentTask", task);
        intent.putExtra("KeyBundle", bundle);
        return intent;
    }

    /**
     * Sets analytics user properties from the user and the user's Screen record. The finally block
     * opens the today tab even when a step throws, and properties set before the failure stay set.
     */
    public void trackUserDimensions(Context context, User user) {

        try {
            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
            Realm realm = Realm.getDefaultInstance();

            tracker.setUserProperty("dimension_bu", String.valueOf(user.IsBU()));
            tracker.setUserProperty("dimension_subscription", user.isSubscribed() ? "subscription" : "non_subscription");
            // Gender is reported only when it is set and not NONE, and any value other than MALE
            // is reported as female.
            if (user.getGender() != null && !user.getGender().equals(Gender.NONE)) {
                tracker.setUserProperty("dimension_gender", user.getGender().equals(Gender.MALE) ? "male" : "female");
            }
            if (user.getBirthday() != null) {
                tracker.setUserProperty("dimension_age", String.valueOf(DateUtils.getAge(user.getBirthday())));
            }
            if (user.getPhotos() != null) {
                tracker.setUserProperty("dimension_photo", String.valueOf(user.getPhotos().size()));
            }

            tracker.setUserProperty("dimension_receivelike", String.valueOf(user.getReceivedLike()));
            tracker.setUserProperty("dimension_givelike", String.valueOf(user.getPerformedLike()));
            tracker.setUserProperty("dimension_openchat", String.valueOf(user.getPerformedOpenChat()));
            tracker.setUserProperty("dimension_totalchat", String.valueOf(user.getOpenedChat()));

            // If no Screen row matches the user id, screen is null; the next line then throws, and
            // the exception is logged.
            Screen screen = realm.where(Screen.class)
                .equalTo("uid", user.getId())
                .findFirst();

            tracker.setUserProperty("dimension_score", String.valueOf(screen.getScoreAvg()));
            // Trial is reported one higher: a trial of 0 becomes evaluation 1.
            tracker.setUserProperty("dimension_evaluation", String.valueOf((screen.getTrial() + 1)));

            realm.close();
        } catch (Exception ex) {
            Logger.logException(ex);
        } finally {
            // take to TODAYSET tab
            startTask(context, FragmentTask.TODAYSET);
        }
    }

    /**
     * Sets the analytics user id first when tracker is true. Incomplete photo, profile or voice
     * steps open those tasks, and all three screening states open evaluation. Members go through
     * dimension tracking to the today tab; a null or unlisted status does nothing.
     */
    public void navigateByStatus(Context context, User user, boolean tracker) {

        if (tracker) {
            AnalyticsTracker.getInstance().setUserId(user.getId());
        }

        if (user.getClientStatus() != null) {
            switch (user.getClientStatus()) {
                case PHOTO_NOT_COMPLETED:
                    ActivityNavigator.getInstance().startTask(context, FragmentTask.PHOTO);
                    break;
                case PROFILE_NOT_COMPLETED:
                    ActivityNavigator.getInstance().startTask(context, FragmentTask.INFO);
                    break;
                case VOICE_NOT_COMPLETED:
                    ActivityNavigator.getInstance().startTask(context, FragmentTask.VOICE_RECORD);
                    break;
                case SCREEN_IN_PROGRESS: // GOTO EVALUATION PAGE
                case SCREEN_FAILURE:
                case SCREEN_SUCCESS:
                    ActivityNavigator.getInstance().startTask(context, FragmentTask.EVAL);
                    break;
                case IN_MEMBERSHIP: // GOTO TODAYSET PAGE
                    getInstance().trackUserDimensions(context, user);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A result of 0 means Play Services is available and opens the store directly. Any other code
     * shows the library's error string as a short toast.
     */
    public void checkPlayServices(Context context) {
        com.google.android.gms.common.GoogleApiAvailability api = com.google.android.gms.common.GoogleApiAvailability.getInstance();
        int result = api.isGooglePlayServicesAvailable(context);

        switch (result) {
            case 0:
                // take user directly to store page
                context.startActivity(new Intent(context, StoreActivity.class));
                break;
            default:
                AlertToastHelper.showToast(context, api.getErrorString(result), Toast.LENGTH_SHORT);
                break;
        }
    }
}
