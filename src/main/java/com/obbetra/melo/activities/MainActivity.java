/*
 * Hosts the app's five bottom-bar tabs and swaps one lazily created fragment per tab into
 * R.id.container whenever a tab is selected. It also acts as the rating presenter's view for tab
 * badges, the gem counter and location requests. The int currentTab is the shared state:
 * onTabSelected writes it, while showCurrentFragment and the gem-count click handler read it.
 * onSaveInstanceState and restoreFromBundle carry it and the fragments across recreation under
 * matching keys. initComponent fills the @Inject fields; onCreate then wires the bottom bar and
 * starts the presenter, and onDestroy stops the presenter, cancels the animator and subscriptions,
 * and marks the session invalid.
 */
package com.obbetra.melo.activities;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import javax.inject.Inject;

import com.obbetra.melo.R;
import com.obbetra.melo.activities.base.BaseActivity;
import com.obbetra.melo.activities.navigation.ActivityNavigator;
import com.obbetra.melo.application.LLabApp;
import com.obbetra.melo.di.MainComponent;
import com.obbetra.melo.di.MainComponent2;
import com.obbetra.melo.di.dagger.module.AuthModule;
import com.obbetra.melo.fragments.ArchiveFragment;
import com.obbetra.melo.fragments.MessageFragment;
import com.obbetra.melo.fragments.MyPageFragment;
import com.obbetra.melo.fragments.RatingFragment;
import com.obbetra.melo.fragments.TodaySetListFragment;
import com.obbetra.melo.fragments.abstracts.BindingFragment;
import com.obbetra.melo.fragments.task.FragmentTask;
import com.obbetra.melo.rating.RatingContract;
import com.obbetra.melo.networks.ApiExecutor;
import com.obbetra.melo.uis.bottomNavigation.BottomNavigationBar;
import com.obbetra.melo.uis.bottomNavigation.TabSelectListener;
import com.obbetra.melo.utils.AnalyticsTracker;
import com.obbetra.melo.utils.LocationHelper;
import com.obbetra.melo.utils.SessionManager;

public class MainActivity extends BaseActivity implements RatingContract.RatingControls, TabSelectListener {

    @BindView(R.id.bottom_bar)
    BottomNavigationBar mBottomBar;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_btn)
    TextView mGemCountView;
    @BindView(R.id.animated_btn)
    TextView mAnimatedBtn;
    @Inject
    RatingContract.RatingView presenter;
    /* Dependency Injection */
    @Inject
    LocationHelper locationManager;
    @Inject
    ApiExecutor apiService;
    /**
     * Collects the gem-count click and location subscriptions so onDestroy can end them all with
     * one unsubscribe call.
     */
    @Inject
    rx.subscriptions.CompositeSubscription compositeSubscription;
    /**
     * Built in initComponent and returned by getMainComponent; null until initComponent runs.
     */
    private MainComponent2 activityComponent;
    ///////////////////////////////////////////////////////////////////////////
    // Variables
    ///////////////////////////////////////////////////////////////////////////
    private AnimatorSet gemCountAnimator;
    private Dialog dialog;

    ///////////////////////////////////////////////////////////////////////////
    // Members
    ///////////////////////////////////////////////////////////////////////////
    private android.support.v4.app.FragmentManager fragmentManager;
    /**
     * Each tab fragment is created once and cached here, so switching tabs reuses the same
     * instance; restoreFromBundle can also fill these from saved state.
     */
    private TodaySetListFragment todaySetListFragment;
    private ArchiveFragment archiveFragment;
    private RatingFragment ratingFragment;
    private MessageFragment messageFragment;
    private MyPageFragment myPageFragment;

    /**
     * Index of the shown tab: 0 today, 1 archive, 2 rating, 3 message, 4 my page; any other value
     * falls back to the today fragment in showCurrentFragment.
     */
    int currentTab = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected int getContainerId() {
        return R.id.container;
    }

    @Override
    public Toolbar getToolbar() {
        return mToolbar;
    }

    @Override
    public void onTabSelected(int tabId) {
        // currentTab still holds the previous tab here, so clearing the chat badge is requested
        // both when entering the message tab and when leaving it; the archive badge is handled the
        // same way for tab 1.
        if (tabId == R.id.tab_message || currentTab == 3) showChatNotice(false);
        if (tabId == R.id.tab_archive || currentTab == 1) setRatingsChanged(false);
        // An id not listed below leaves currentTab unchanged, so the previously shown fragment is
        // put in the container again.
        switch (tabId) {
            case R.id.tab_today:
                AnalyticsTracker.getInstance().logEvent("tap", "click_discover_tap");
                currentTab = 0;
                break;
            case R.id.tab_archive:
                currentTab = 1;
                break;
            case R.id.tab_rating:
                AnalyticsTracker.getInstance().logEvent("tap", "click_rating_tap");
                currentTab = 2;
                // Only the rating tab notifies the presenter when it is selected; the other tabs
                // just log an event and switch.
                presenter.onResume();
                break;
            case R.id.tab_message:
                AnalyticsTracker.getInstance().logEvent("tap", "click_chat_tap");
                currentTab = 3;
                break;
            case R.id.tab_mypage:
                AnalyticsTracker.getInstance().logEvent("tap", "click_my_tap");
                currentTab = 4;
                break;
        }
        showCurrentFragment();
    }

    /**
     * Creates the today fragment on first call and returns that same instance on every later call;
     * the four getters below follow the same rule for their tabs.
     */
    private TodaySetListFragment getTodaySetListFragment() {
        if (todaySetListFragment == null) {
            todaySetListFragment = new TodaySetListFragment();
        }
        return todaySetListFragment;
    }

    private ArchiveFragment getArchiveFragment() {
        if (archiveFragment == null) {
            archiveFragment = new ArchiveFragment();
        }
        return archiveFragment;
    }

    private RatingFragment getRatingFragment() {
        if (ratingFragment == null) {
            ratingFragment = new RatingFragment();
        }
        return ratingFragment;
    }

    private MessageFragment getMessageFragment() {
        if (messageFragment == null) {
            messageFragment = new MessageFragment();
        }
        return messageFragment;
    }

    private MyPageFragment getMyPageFragment() {
        if (myPageFragment == null) {
            myPageFragment = new MyPageFragment();
        }
        return myPageFragment;
    }

    /**
     * Restores currentTab and any tab fragments saved by onSaveInstanceState, using the same
     * string keys. A key that is absent leaves its field as it is, so the getter creates a fresh
     * fragment later. onNewIntent also calls this with the intent's extras.
     */
    @Override
    protected void restoreFromBundle(Bundle extraBundle) {
        super.restoreFromBundle(extraBundle);
        // currentTab is read from the inherited extraBundle field, while the fragments below are
        // read from the argument bundle.
        if (this.extraBundle != null && this.extraBundle.containsKey("CurrentTab")) {
            currentTab = this.extraBundle.getInt("CurrentTab");
        }
        // getFragment resolves the reference that putFragment stored and returns the instance the
        // fragment manager already restored, not a new one.
        if (extraBundle.containsKey("TodaySetListFragment"))
            todaySetListFragment = (TodaySetListFragment) getSupportFragmentManager().getFragment(extraBundle, "TodaySetListFragment");
        if (extraBundle.containsKey("ArchiveFragment"))
            archiveFragment = (ArchiveFragment) getSupportFragmentManager().getFragment(extraBundle, "ArchiveFragment");
        if (extraBundle.containsKey("RatingFragment"))
            ratingFragment = (RatingFragment) getSupportFragmentManager().getFragment(extraBundle, "RatingFragment");
        if (extraBundle.containsKey("MessageFragment"))
            messageFragment = (MessageFragment) getSupportFragmentManager().getFragment(extraBundle, "MessageFragment");
        if (extraBundle.containsKey("MyPageFragment"))
            myPageFragment = (MyPageFragment) getSupportFragmentManager().getFragment(extraBundle, "MyPageFragment");
    }

    @Override
    protected void initComponent() {
        activityComponent = MainComponent.builder()
                .appComponent(getAppComponent())
                .activityModule(getActivityModule())
                .authModule(new AuthModule(this))
                .build();

        activityComponent.injectMainActivity(this);
    }

    public MainComponent2 getMainComponent() {
        return activityComponent;
    }

    /**
     * Re-applies the extras of a new intent, which can change currentTab, then moves the bottom
     * bar to that tab.
     */
    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        if (newIntent != null && newIntent.getExtras() != null)
            restoreFromBundle(newIntent.getExtras());
        mBottomBar.selectTab(currentTab);
    }

    public void selectTab(int currentTab) {
        mBottomBar.selectTab(currentTab);
    }

    /**
     * Builds, only once, a four-step vertical bounce where delta is the dimension in pixels: 0 to
     * -delta in 100 ms, to delta/2 in 200 ms, to -delta/2 in 100 ms, back to 0 in 50 ms, 450 ms in
     * all. With delta 10 the view moves up 10, down to +5, up to -5 and rests at 0. delta/2 uses
     * integer division, so a delta of 7 gives 3.
     */
    final AnimatorSet getGemCountAnimator() {
        if (gemCountAnimator == null) {
            final int delta = getResources().getDimensionPixelSize(R.dimen.gem_count_movement_by_payment);
            gemCountAnimator = new AnimatorSet();
            gemCountAnimator.playSequentially(
                    ObjectAnimator.ofFloat(mGemCountView, View.TRANSLATION_Y, 0, -delta)
                            .setDuration(100),
                    ObjectAnimator.ofFloat(mGemCountView, View.TRANSLATION_Y, -delta, delta / 2)
                            .setDuration(200),
                    ObjectAnimator.ofFloat(mGemCountView, View.TRANSLATION_Y, delta / 2, -delta / 2)
                            .setDuration(100),
                    ObjectAnimator.ofFloat(mGemCountView, View.TRANSLATION_Y, -delta / 2, 0)
                            .setDuration(50));
        }
        return gemCountAnimator;
    }

    /**
     * Marks the session valid, which onDestroy reverses, shows the toolbar as action bar without
     * its title, and opens the bottom bar at currentTab, which may already hold a restored value.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SessionManager.setStatus(SessionManager.SessionStatus.VALID);
        setSupportActionBar(mToolbar);
        fragmentManager = getSupportFragmentManager();
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayShowTitleEnabled(false);
        mBottomBar.setDefaultTabPosition(currentTab);
        mBottomBar.setOnTabSelectListener(this);

        presenter.start();

        // Tapping the gem count logs the current tab and opens the gem shop
        compositeSubscription.add(com.jakewharton.rxbinding.view.RxView.clicks(mGemCountView)
                .subscribe(aVoid -> {
                    String category;
                    String event = null;
                    // Only tabs 0, 2 and 4 have an analytics event; on tabs 1 and 3 event stays
                    // null, so nothing is logged, but the checkPlayServices call below still runs.
                    switch (currentTab) {
                        case 0:
                            category = "discover";
                            event = "go_gemshop_discover";
                            break;
                        case 2:
                            category = "rating";
                            event = "go_gemshop_rating";
                            break;
                        case 4:
                            category = "my";
                            event = "go_gemshop_my";
                            break;
                        default:
                            category = null;
                            break;
                    }
                    if (event != null) {
                        AnalyticsTracker.getInstance().logEvent(category, event);
                    }
                    ActivityNavigator.getInstance().checkPlayServices(this);
                }));
    }

    /**
     * Hands the app status to the presenter on each resume; onStop hands it over again through
     * onStatusChange.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.onStatus(LLabApp.getInstance().getAppStatus());
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStatusChange(LLabApp.getInstance().getAppStatus());
    }

    /**
     * Puts back the shop icon and the bare number; every animation path below ends by calling
     * this.
     */
    final void showGemCount(int gemCount) {
        mGemCountView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.press_bt_gemshop, 0, 0, 0);
        mGemCountView.setText(String.format("%d", gemCount));
    }

    /**
     * With a subscription, the counter turns purple, gets the subscription icon and jumps straight
     * to gemCount. Otherwise the old value is parsed from the view's text and compared with
     * gemCount: a first value or an unchanged value is shown at once, a drop bounces the counter
     * and then floats the difference down, and a rise slides a +N label up before the bounce.
     */
    @Override
    public void updateSubscription(boolean subs, int gemCount) {
        if (subs) {
            mGemCountView.setTextColor(android.support.v4.content.ContextCompat.getColor(this, R.color.lightish_purple));
            mGemCountView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.press_bt_gemsub, 0, 0, 0);
            mGemCountView.setText(String.valueOf(gemCount));
        } else {
            // The view's text is the only place the previous count is kept; empty text counts as
            // 0.
            final int prevCash = mGemCountView.getText().toString().isEmpty()
                    ? 0 : Integer.valueOf(mGemCountView.getText().toString());
            final int presentCash = gemCount;
            mGemCountView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.press_bt_gemshop, 0, 0, 0);
            // prevCash 0 covers the first value ever shown, so no animation runs when the counter
            // is first filled.
            if (prevCash == 0 || prevCash == presentCash) {
                showGemCount(presentCash);
            } else {
                // Example: going from 10 to 7 bounces the counter, then shows 7 and a label
                // reading -3 that drops by its own height while fading out over 500 ms.
                if (prevCash > presentCash) {
                    // The animator is shared between calls, so earlier listeners are removed
                    // first; otherwise a stale onAnimationEnd would also run and show an older
                    // count.
                    getGemCountAnimator().removeAllListeners();
                    getGemCountAnimator().addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            showGemCount(presentCash);
                            mAnimatedBtn.setMinWidth(mGemCountView.getWidth());
                            mAnimatedBtn.setVisibility(View.VISIBLE);
                            mAnimatedBtn.setText(String.valueOf(presentCash - prevCash));
                            mAnimatedBtn.animate()
                                    .yBy(mAnimatedBtn.getMeasuredHeight())
                                    .alpha(0F)
                                    .setDuration(500)
                                    .withEndAction(() -> {
                                        // Resets the label to hidden, full opacity and one label
                                        // height above the counter, ready for the next change.
                                        mAnimatedBtn.setVisibility(View.INVISIBLE);
                                        mAnimatedBtn.setY(mGemCountView.getY() - mAnimatedBtn.getMeasuredHeight());
                                        mAnimatedBtn.setAlpha(1.0F);
                                    });
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    });
                    getGemCountAnimator().start();
                } else if (prevCash < presentCash) {
                    // Single.just with no scheduler runs map and subscribe at once on the calling
                    // thread: map positions and fills the label, and subscribe animates it.
                    rx.Single.just(mAnimatedBtn)
                            .map(view -> {
                                view.setMinWidth(mGemCountView.getWidth());
                                view.setY(mGemCountView.getY() + view.getMeasuredHeight());
                                view.setVisibility(View.VISIBLE);
                                view.setText(String.format("+%d", presentCash - prevCash));
                                return view;
                            })
                            .subscribe(view -> {
                                view.animate()
                                        .yBy(-view.getMeasuredHeight())
                                        .setDuration(500)
                                        .withLayer()
                                        .withEndAction(() -> {
                                            view.setVisibility(View.INVISIBLE);
                                            showGemCount(presentCash);
                                            getGemCountAnimator().removeAllListeners();
                                            getGemCountAnimator().start();
                                        });
                            });
                }
            }
        }
    }

    /**
     * Badge on the archive tab; onTabSelected clears it when that tab is entered or left.
     */
    @Override
    public void setRatingsChanged(boolean isChanged) {
        mBottomBar.findTab(R.id.tab_archive).setBadge(isChanged);
    }

    @Override
    public void setCanRate(boolean isChanged) {
        mBottomBar.findTab(R.id.tab_rating).setBadge(isChanged);
    }

    /**
     * The message tab is never badged while it is the selected tab, so a notice that arrives then
     * is not shown.
     */
    @Override
    public void showChatNotice(boolean isChanged) {
        if (mBottomBar.getCurrentTabId() != R.id.tab_message)
            mBottomBar.findTab(R.id.tab_message).setBadge(isChanged);
    }

    /**
     * With location permission and an enabled provider, pauses the presenter and forwards the
     * location to presenter.onLocation, dropping errors. Otherwise it starts the location task,
     * and onActivityResult calls this method again, so the check repeats each time that task
     * returns.
     */
    @Override
    public void onDataLoaded() {
        if (locationManager.hasLocationPermission(this) && locationManager.isLocationProviderEnabled()) {
            presenter.onPause();
            compositeSubscription.add(locationManager.getLocation(this)
                    .subscribe(location -> {
                        presenter.onLocation(location);
                    }, throwable -> {
                        // location errors are ignored
                    }));
        } else {
            ActivityNavigator.getInstance().startTaskForResult(this, FragmentTask.LOCATION);
        }
    }

    /**
     * Replaces whatever is in R.id.container with the fragment for currentTab; the transaction is
     * never added to the back stack, so Back does not step through earlier tabs.
     */
    private void showCurrentFragment() {
        android.support.v4.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        // just be done, no transaction back stack
        BindingFragment f;
        switch (currentTab) {
            case 0:
                f = getTodaySetListFragment();
                break;
            case 1:
                f = getArchiveFragment();
                break;
            case 2:
                f = getRatingFragment();
                break;
            case 3:
                f = getMessageFragment();
                break;
            case 4:
                f = getMyPageFragment();
                break;
            default:
                f = getTodaySetListFragment();
                break;
        }
        transaction.replace(R.id.container, f);
        transaction.commit();
    }

    /**
     * Any result code for the location request reruns onDataLoaded; other request codes only reach
     * super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FragmentTask.LOCATION.ordinal()) {
            onDataLoaded();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Saves currentTab and each cached fragment under the same keys that restoreFromBundle reads.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("CurrentTab", currentTab);
        // A fragment is stored only if it was created and its getFragmentManager() is non-null.
        if (todaySetListFragment != null && todaySetListFragment.getFragmentManager() != null)
            getSupportFragmentManager().putFragment(outState, "TodaySetListFragment", todaySetListFragment);
        if (archiveFragment != null && archiveFragment.getFragmentManager() != null)
            getSupportFragmentManager().putFragment(outState, "ArchiveFragment", archiveFragment);
        if (ratingFragment != null && ratingFragment.getFragmentManager() != null)
            getSupportFragmentManager().putFragment(outState, "RatingFragment", ratingFragment);
        if (messageFragment != null && messageFragment.getFragmentManager() != null)
            getSupportFragmentManager().putFragment(outState, "MessageFragment", messageFragment);
        if (myPageFragment != null && myPageFragment.getFragmentManager() != null)
            getSupportFragmentManager().putFragment(outState, "MyPageFragment", myPageFragment);
    }

    /**
     * Tears down in this order: presenter, animator, subscriptions, dialog, location helper, then
     * session status.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.stop();
        if (gemCountAnimator != null) {
            // Listeners are removed before cancel because cancel also fires onAnimationEnd, which
            // would otherwise update the views of a destroyed activity.
            gemCountAnimator.removeAllListeners();
            gemCountAnimator.cancel();
            gemCountAnimator = null;
        }
        if (compositeSubscription != null) {
            // Ends the click stream added in onCreate and any pending location request added in
            // onDataLoaded.
            compositeSubscription.unsubscribe();
        }
        if (dialog != null) {
            if (dialog.isShowing())
                dialog.dismiss();
            dialog = null;
        }
        locationManager.stop();
        SessionManager.setStatus(SessionManager.SessionStatus.INVALID);
    }
}
