package com.obbetra.melo.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obbetra.melo.R;
import com.obbetra.melo.activities.navigation.Navigator;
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

/**
 * Collects the sign-up profile, adds the device location and submits it. On success it routes by
 * user state and closes the activity.
 */
public class InfoFragment extends BindingFragment<FragmentInfoBinding> implements View.OnClickListener {

    @Inject
    UserViewModel userViewModel;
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
        InfoComponent.builder()
                .appComponent(getAppComponent())
                .activityModule(getBaseActivity().getActivityModule())
                .namedModule(new NamedModule(getTitle()))
                .build()
                .injectInfoFragment(this);
    }

    @Override
    protected void bindViewModel(FragmentInfoBinding binding) {
        userViewModel.updateViewModel(realm.a(User.class).a("uid", AppPreferences.getUserId()).d(), u());
        binding.setViewModel(userViewModel);
        binding.setClickListener(this);
        binding.b();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set to SCREEN here and reset to INVALID in x().
        SessionManager.setSessionStatus(SessionManager.SessionStatus.SCREEN);
        getBaseActivity().setTitle(getString(R.string.info_title));
    }

    public void onClick(View v) {
        // Validate the profile, make sure a location is available, then submit it
        Observable<User> info = Observable.<Profile>a(subscriber -> {
                    AnalyticsTracker.getInstance().logEvent(getTitle(), "click_profilenext_sign");
                    subscriber.onNext(userViewModel.getProfile());
                    subscriber.onCompleted();
                })
                .c(profile -> userViewModel.onCheckValidation(profile))
                .b(profile -> {
                    // Both permission and an enabled provider are required. Otherwise the location
                    // task opens, and the submission continues from onActivityResult once that
                    // task returns RESULT_OK.
                    if (locationHelper.hasLocationPermission(getActivity()) && locationHelper.isLocationProviderEnabled()) {
                        return true;
                    }
                    Navigator.getInstance().startTask(getBaseActivity(), FragmentTask.LOCATION);
                    return false;
                })
                .c(profile -> locationHelper.getLocation(getContext()).c(1))
                .c(location -> {
                    // The profile is read from the view model again instead of reusing the one
                    // that was validated, and the coordinates are written onto it.
                    Profile profile = userViewModel.getProfile();
                    Logger.logError(location.getLatitude() + " " + location.getLongitude());
                    profile.setLat(location.getLatitude());
                    profile.setLng(location.getLongitude());
                    return userViewModel.onCompleted(profile, true);
                });
        subscriptions.add(ProgressDialogUtils.withProgressCancelable(info, getContext(), true)
                .a(user -> {
                    // With a null user or a detached fragment, the screen stays open.
                    if (user != null && getActivity() != null) {
                        Navigator.getInstance().startForUser(getContext(), user, false);
                        getActivity().finish();
                    }
                }, e -> {
                    // A RetrofitException goes to the handler together with the view model; every
                    // other error goes to the generic handler.
                    if (e instanceof RetrofitException) {
                        NetworkErrorHandler.handleRetrofitError((RetrofitException) e, userViewModel);
                    } else {
                        NetworkErrorHandler.handleError(e);
                    }
                }));
    }

    @Override
    public boolean isToolbarEnabled() {
        // Besides returning false, each call starts a status update. When that update delivers a
        // user, it navigates and closes the activity.
        Observable<User> status = VoiceRepository.updateStatus(networkService, realm);
        subscriptions.add(ProgressDialogUtils.withProgressCancelable(status, getContext(), true)
                .a(user -> {
                    if (getActivity() != null) {
                        Navigator.getInstance().startForUser(getContext(), user, false);
                        getActivity().finish();
                    }
                }, NetworkErrorHandler::handleError));
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches on the LOCATION constant's ordinal, so reordering FragmentTask changes which
        // request code is accepted.
        if (requestCode == FragmentTask.LOCATION.ordinal() && resultCode == Activity.RESULT_OK) {
            Observable<User> info = locationHelper.getLocation(getContext())
                    .c(1)
                    .a(AndroidSchedulers.mainThread())
                    .d(location -> {
                        Profile profile = userViewModel.getProfile();
                        profile.setLat(location.getLatitude());
                        profile.setLng(location.getLongitude());
                        return profile;
                    })
                    .c(profile -> userViewModel.onCompleted(profile, true));
            subscriptions.add(ProgressDialogUtils.withProgressCancelable(info, getContext(), true)
                    .a(user -> {
                        if (user != null && getActivity() != null) {
                            Navigator.getInstance().startForUser(getContext(), user, false);
                            getActivity().finish();
                        }
                    }, e -> {
                        if (e instanceof RetrofitException) {
                            NetworkErrorHandler.handleRetrofitError((RetrofitException) e, userViewModel);
                        } else {
                            NetworkErrorHandler.handleError(e);
                        }
                    }));
        }
    }

    @Override
    public void x() {
        // Location updates are stopped before the session status is reset.
        locationHelper.stop();
        SessionManager.setSessionStatus(SessionManager.SessionStatus.INVALID);
        super.x();
    }
}
