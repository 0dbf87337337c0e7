/*
 * Asks for location access and closes itself once access is available. Each tap on nextLayer logs
 * the event and starts the permission check. onResume, which runs again when the user comes back
 * from the permission prompt or settings, either shows the granted texts and, one second later,
 * sets RESULT_OK and finishes, or shows the request texts and the button. locationHelper is
 * stopped in onDestroy.
 */
package com.obbetra.melo.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.jakewharton.rxbinding.view.RxView;
import com.obbetra.melo.R;
import com.obbetra.melo.databinding.LocationBindingBase;
import com.obbetra.melo.di.LocationComponent;
import com.obbetra.melo.fragments.abstracts.BindingFragment;
import com.obbetra.melo.utils.AnalyticsTracker;
import com.obbetra.melo.utils.LocationHelper;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;

public class LocationFragment extends BindingFragment<LocationBindingBase> {

    @Inject
    LocationHelper locationHelper;

    @Override
    protected String getTitle() {
        return "popup";
    }

    @Override
    protected String getScreenName() {
        return "discover_allow_location";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_location;
    }

    @Override
    protected void initViews() {
        LocationComponent.builder()
                .appComponent(getAppComponent())
                .activityModule(getBaseActivity().getActivityModule())
                .build()
                .injectLocationFragment(this);
    }

    /**
     * Nothing to bind; the views are updated directly in onResume.
     */
    @Override
    protected void bindViewModel(LocationBindingBase binding) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each tap logs the event and requests access again; the outcome is checked in onResume().
        subscriptions.add(RxView.clicks(binding.nextLayer).subscribe(click -> {
            AnalyticsTracker.getInstance().logEvent(getTitle(), "allow_gps");
            locationHelper.checkPermission(getContext());
        }));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both permission and an enabled provider are needed; permission alone keeps the request
        // texts shown.
        if (locationHelper.hasLocationPermission(getContext()) && locationHelper.isLocationProviderEnabled()) {
            binding.nextLayer.setVisibility(View.INVISIBLE);
            binding.locationTitle.setText(R.string.access_gps_title_granted);
            binding.locationDescription.setText(R.string.access_gps_description_granted);
            // Close the screen shortly after access is granted
            subscriptions.add(Observable.timer(1000L, TimeUnit.MILLISECONDS)
                    .subscribe(tick -> {
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }));
        } else {
            // Shown again here because an earlier resume may have hidden it.
            binding.nextLayer.setVisibility(View.VISIBLE);
            binding.locationTitle.setText(R.string.access_gps_title);
            binding.locationDescription.setText(R.string.access_gps_description);
        }
    }

    @Override
    public void onDestroy() {
        // Stopped before super.onDestroy() so that no location work outlives the fragment.
        locationHelper.stop();
        super.onDestroy();
    }

    // The click and timer lambdas under the names the Location* helper classes call.
    static void onLocationVoid(final LocationFragment fragment, final Void click) {
        // Same as the click lambda in onViewCreated.
        AnalyticsTracker.getInstance().logEvent(fragment.getTitle(), "allow_gps");
        fragment.locationHelper.checkPermission(fragment.getContext());
    }

    static void onLocationLong(final LocationFragment fragment, final Long tick) {
        // Same as the timer lambda in onResume; whenever it runs, the result is RESULT_OK.
        fragment.getActivity().setResult(Activity.RESULT_OK);
        fragment.getActivity().finish();
    }
}
