/*
 * Final step of sign-up: the profile typed into UserViewModel is validated, given the device's
 * latitude and longitude and submitted with onCompleted(profile, true), after which the returned
 * user's status decides the next screen and this activity finishes. When location permission or
 * the location provider is missing, onClick stops its chain and opens the LOCATION task, and a
 * RESULT_OK from it in onActivityResult runs the same location-and-submit tail. Retrofit errors
 * reach NetworkErrorHandler with userViewModel as listener, other errors the plain handler.
 * locationHelper is stopped in onDestroy.
 */
package com.obbetra.melo.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obbetra.melo.R;
import com.obbetra.melo.activities.navigation.ActivityNavigator;
import com.obbetra.melo.databinding.FragmentInfoBinding;
import com.obbetra.melo.di.InfoComponent;
import com.obbetra.melo.di.dagger.module.NamedModule;
import com.obbetra.melo.fragments.abstracts.BindingFragment;
import com.obbetra.melo.fragments.task.FragmentTask;
import com.obbetra.melo.models.Profile;
import com.obbetra.melo.models.realm.User;
import com.obbetra.melo.models.viewModel.UserViewModel;
import com.obbetra.melo.networks.exception.RetrofitException;
import com.obbetra.melo.utils.AnalyticsTracker;
import com.obbetra.melo.utils.AppPreferences;
import com.obbetra.melo.utils.LocationHelper;
import com.obbetra.melo.utils.Logger;
import com.obbetra.melo.utils.NetworkErrorHandler;
import com.obbetra.melo.utils.ProgressDialogUtils;
import com.obbetra.melo.utils.SessionManager;
import com.obbetra.melo.utils.voice.VoiceRepository;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class InfoFragment extends BindingFragment<FragmentInfoBinding> implements View.OnClickListener {

    /**
     * Holds the profile being filled in and performs validation and submission.
     */
    @Inject
    UserViewModel userViewModel;
    /**
     * Checks permission and provider state, supplies location streams, and is stopped in
     * onDestroy.
     */
    @Inject
    LocationHelper locationHelper;

    @Override
    protected String getTitle() {
        return "sign";
    }

    @Override
    protected String getScreenName() {
        return "sign_fill_info";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_info;
    }

    @Override
    protected void initViews() {
        // Fills the @Inject fields; NamedModule receives the title "sign".
        InfoComponent.builder()
                .appComponent(getAppComponent())
                .activityModule(getBaseActivity().getActivityModule())
                .namedModule(new NamedModule(getTitle()))
                .build()
                .injectInfoFragment(this);
    }

    @Override
    protected void bindViewModel(FragmentInfoBinding binding) {
        // findFirst runs synchronously, so the view model receives the stored user with the saved
        // id, or null if there is none.
        userViewModel.updateViewModel(realm.where(User.class).equalTo("uid", AppPreferences.getUserId()).findFirst(), getView());
        binding.setViewModel(userViewModel);
        binding.setClickListener(this);
        binding.executePendingBindings();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set to SCREEN here and reset to INVALID in onDestroy().
        SessionManager.setStatus(SessionManager.SessionStatus.SCREEN);
        getBaseActivity().setTitle(getString(R.string.info_title));
    }

    public void onClick(View v) {
        // Validate the profile, make sure a location is available, then submit it
        Observable<User> info = Observable.<Profile>create(subscriber -> {
                    AnalyticsTracker.getInstance().logEvent(getTitle(), "click_profilenext_sign");
                    subscriber.onNext(userViewModel.getProfile());
                    subscriber.onCompleted();
                })
                .flatMap(profile -> userViewModel.onCheckValidation(profile))
                .filter(profile -> {
                    // A false result ends the stream with no emission, so no navigation happens
                    // here; the flow continues in onActivityResult, which checks for
                    // FragmentTask.LOCATION.ordinal() as the request code.
                    if (locationHelper.hasLocationPermission(getActivity()) && locationHelper.isLocationProviderEnabled()) {
                        return true;
                    }
                    ActivityNavigator.getInstance().startTaskForResult(getBaseActivity(), FragmentTask.LOCATION);
                    return false;
                })
                .flatMap(profile -> locationHelper.getLocation(getContext()).take(1))
                .flatMap(location -> {
                    // take(1) above means only the first location fix arrives. The profile passed
                    // down the chain is not used here; lat and lng are set on the profile read
                    // again from the view model, which is what onCompleted submits.
                    Profile profile = userViewModel.getProfile();
                    Logger.logError(location.getLatitude() + " " + location.getLongitude());
                    profile.setLat(location.getLatitude());
                    profile.setLng(location.getLongitude());
                    return userViewModel.onCompleted(profile, true);
                });
        // Runs under a cancelable progress dialog; navigation needs a non-null user and an
        // attached activity.
        subscriptions.add(ProgressDialogUtils.withProgressCancelable(info, getContext(), true)
                .subscribe(user -> {
                    if (user != null && getActivity() != null) {
                        ActivityNavigator.getInstance().navigateByStatus(getContext(), user, false);
                        getActivity().finish();
                    }
                }, e -> {
                    // A RetrofitException is passed with userViewModel as its listener; any other
                    // error goes to handleError.
                    if (e instanceof RetrofitException) {
                        NetworkErrorHandler.handleRetrofitErrorWithListener((RetrofitException) e, userViewModel);
                    } else {
                        NetworkErrorHandler.handleError(e);
                    }
                }));
    }

    @Override
    public boolean isToolbarEnabled() {
        // Every call starts a status update through VoiceRepository under a progress dialog, and
        // on success navigates by the returned user and finishes the activity; the method itself
        // always returns false.
        Observable<User> status = VoiceRepository.updateStatus(networkService, realm);
        subscriptions.add(ProgressDialogUtils.withProgressCancelable(status, getContext(), true)
                .subscribe(user -> {
                    if (getActivity() != null) {
                        ActivityNavigator.getInstance().navigateByStatus(getContext(), user, false);
                        getActivity().finish();
                    }
                }, NetworkErrorHandler::handleError));
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Permission and provider are not checked again here; the first location fix is taken
        // directly.
        if (requestCode == FragmentTask.LOCATION.ordinal() && resultCode == Activity.RESULT_OK) {
            Observable<User> info = locationHelper.getLocation(getContext())
                    .take(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(location -> {
                        // observeOn(mainThread) above makes this profile update and the submission
                        // start on the main thread.
                        Profile profile = userViewModel.getProfile();
                        profile.setLat(location.getLatitude());
                        profile.setLng(location.getLongitude());
                        return profile;
                    })
                    .flatMap(profile -> userViewModel.onCompleted(profile, true));
            subscriptions.add(ProgressDialogUtils.withProgressCancelable(info, getContext(), true)
                    .subscribe(user -> {
                        if (user != null && getActivity() != null) {
                            ActivityNavigator.getInstance().navigateByStatus(getContext(), user, false);
                            getActivity().finish();
                        }
                    }, e -> {
                        if (e instanceof RetrofitException) {
                            NetworkErrorHandler.handleRetrofitErrorWithListener((RetrofitException) e, userViewModel);
                        } else {
                            NetworkErrorHandler.handleError(e);
                        }
                    }));
        }
    }

    @Override
    public void onDestroy() {
        // Stops location work before the session status is reset and the base class tears down.
        locationHelper.stop();
        SessionManager.setStatus(SessionManager.SessionStatus.INVALID);
        super.onDestroy();
    }

    // The lambdas of onClick, isToolbarEnabled and onActivityResult under the names the Info*
    // helper classes call.
    static void onSubscription(final InfoFragment fragment, final rx.Subscriber subscriber) {
        // Same as the create block in onClick.
        AnalyticsTracker.getInstance().logEvent(fragment.getTitle(), "click_profilenext_sign");
        subscriber.onNext(fragment.userViewModel.getProfile());
        subscriber.onCompleted();
    }

    static Observable<Profile> mapProfile(final InfoFragment fragment, final Profile profile) {
        return fragment.userViewModel.onCheckValidation(profile);
    }

    static Boolean mapProfileCount(final InfoFragment fragment, final Profile profile) {
        // Same check as the filter in onClick, but the location task is opened with startTask
        // rather than startTaskForResult.
        if (fragment.locationHelper.hasLocationPermission(fragment.getActivity()) && fragment.locationHelper.isLocationProviderEnabled()) {
            return true;
        }
        ActivityNavigator.getInstance().startTask(fragment.getBaseActivity(), FragmentTask.LOCATION);
        return false;
    }

    static Observable mapProfileImage(final InfoFragment fragment, final Profile profile) {
        // Ignores the profile and emits only the first location fix.
        return fragment.locationHelper.getLocation(fragment.getContext()).take(1);
    }

    static Observable<User> mapProfileName(final InfoFragment fragment, final Profile profile) {
        return fragment.userViewModel.onCompleted(profile, true);
    }

    static Observable<User> mapLocation(final InfoFragment fragment, final android.location.Location location) {
        // Same as the location step in onClick: logs the coordinates and submits the view model's
        // profile.
        Profile profile = fragment.userViewModel.getProfile();
        Logger.logError(location.getLatitude() + " " + location.getLongitude());
        profile.setLat(location.getLatitude());
        profile.setLng(location.getLongitude());
        return fragment.userViewModel.onCompleted(profile, true);
    }

    static Profile mapLocationUpdate(final InfoFragment fragment, final android.location.Location location) {
        // Same as the map in onActivityResult; returns the view model's profile with the new
        // coordinates.
        Profile profile = fragment.userViewModel.getProfile();
        profile.setLat(location.getLatitude());
        profile.setLng(location.getLongitude());
        return profile;
    }

    static void onUserResult(final InfoFragment fragment, final User user) {
        if (user != null && fragment.getActivity() != null) {
            ActivityNavigator.getInstance().navigateByStatus(fragment.getContext(), user, false);
            fragment.getActivity().finish();
        }
    }

    static void saveUser(final InfoFragment fragment, final User user) {
        // Unlike onUserResult, only the activity is checked, as in the isToolbarEnabled callback.
        if (fragment.getActivity() != null) {
            ActivityNavigator.getInstance().navigateByStatus(fragment.getContext(), user, false);
            fragment.getActivity().finish();
        }
    }

    static void onUserUpdate(final InfoFragment fragment, final User user) {
        // Delegates to onUserResult.
        onUserResult(fragment, user);
    }

    static void onError(final InfoFragment fragment, final Throwable e) {
        if (e instanceof RetrofitException) {
            NetworkErrorHandler.handleRetrofitErrorWithListener((RetrofitException) e, fragment.userViewModel);
        } else {
            NetworkErrorHandler.handleError(e);
        }
    }

    static void onErrorLog(final InfoFragment fragment, final Throwable e) {
        // Delegates to onError.
        onError(fragment, e);
    }
}
