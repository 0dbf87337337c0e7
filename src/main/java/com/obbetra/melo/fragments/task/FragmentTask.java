/*
 * Each constant pairs a fragment class with the activity class that hosts it, and the getters
 * return them. getTask looks a constant up by its position in values(). Five constants (TODAYSET,
 * ARCHIVE, RATING, MESSAGE, MYPAGE) share MainActivity as host.
 */
package com.obbetra.melo.fragments.task;

import com.obbetra.melo.activities.DefaultActivity;
import com.obbetra.melo.activities.FullActivity;
import com.obbetra.melo.activities.MainActivity;
import com.obbetra.melo.activities.OverlapActivity;
import com.obbetra.melo.activities.OverrideActivity;
import com.obbetra.melo.activities.UserActivity;
import com.obbetra.melo.activities.base.BaseActivity;
import com.obbetra.melo.fragments.ArchiveFragment;
import com.obbetra.melo.fragments.ChatroomFragment;
import com.obbetra.melo.fragments.EvalFragment;
import com.obbetra.melo.fragments.InfoFragment;
import com.obbetra.melo.fragments.LocationFragment;
import com.obbetra.melo.fragments.MessageFragment;
import com.obbetra.melo.fragments.MyPageFragment;
import com.obbetra.melo.fragments.MyProfileFragment;
import com.obbetra.melo.fragments.MyRatingFragment;
import com.obbetra.melo.fragments.PhotoFragment;
import com.obbetra.melo.fragments.RatingFragment;
import com.obbetra.melo.fragments.TodaySetListFragment;
import com.obbetra.melo.fragments.UserFragment;
import com.obbetra.melo.fragments.VoiceRecordFragment;
import com.obbetra.melo.fragments.WebViewFragment;
import com.obbetra.melo.fragments.abstracts.BindingFragment;

public enum FragmentTask {
    PHOTO(PhotoFragment.class, DefaultActivity.class),
    INFO(InfoFragment.class, DefaultActivity.class),
    LOCATION(LocationFragment.class, FullActivity.class),
    VOICE_RECORD(VoiceRecordFragment.class, OverlapActivity.class),
    EVAL(EvalFragment.class, FullActivity.class),
    TODAYSET(TodaySetListFragment.class, MainActivity.class),
    ARCHIVE(ArchiveFragment.class, MainActivity.class),
    RATING(RatingFragment.class, MainActivity.class),
    MESSAGE(MessageFragment.class, MainActivity.class),
    MYPAGE(MyPageFragment.class, MainActivity.class),
    USER(UserFragment.class, UserActivity.class),
    MY_RATING(MyRatingFragment.class, FullActivity.class),
    CHATROOM(ChatroomFragment.class, OverrideActivity.class),
    MY_PROFILE(MyProfileFragment.class, DefaultActivity.class),
    WEBVIEW(WebViewFragment.class, DefaultActivity.class),
    /**
     * The lone semicolon ends the constant list before the constructor and members.
     */
    ;

    FragmentTask(Class<? extends BindingFragment> fragmentClass, Class<? extends BaseActivity> activityClass) {
        this.fragmentClass = fragmentClass;
        this.activityClass = activityClass;
    }

    public Class<? extends BindingFragment> getFragmentClass() {
        return fragmentClass;
    }

    public Class<? extends BaseActivity> getActivityClass() {
        return activityClass;
    }

    /**
     * Both fields are set once in the constructor and never changed after.
     */
    private Class<? extends BindingFragment> fragmentClass;
    private Class <? extends BaseActivity> activityClass;

    /**
     * Uses the declaration order: getTask(0) is PHOTO, getTask(6) is ARCHIVE, and getTask(14) is
     * WEBVIEW. An index below 0 or above 14 throws ArrayIndexOutOfBoundsException. Adding or
     * reordering constants changes which task a stored index maps to.
     */
    public static FragmentTask getTask(int i){
        return FragmentTask.values()[i];
    }
}
