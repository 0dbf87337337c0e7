/*
 * A base fragment that inflates a data-binding layout, reads its arguments, logs the screen and
 * binds views, and on destroy unsubscribes and closes its Realm. Subclasses give the layout id,
 * title, screen name and initViews. onCreate passes arguments and calls initViews before any view
 * exists. onCreateView creates binding, and onViewCreated then logs the screen and runs the bind
 * hooks. The injected fields must be set before onCreate.
 */
package com.obbetra.melo.fragments.abstracts;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obbetra.melo.activities.base.BaseActivity;
import com.obbetra.melo.application.AppComponent;
import com.obbetra.melo.networks.ApiExecutor;
import com.obbetra.melo.utils.AnalyticsTracker;

import io.realm.Realm;

import javax.inject.Inject;

public abstract class BindingFragment<BIND extends ViewDataBinding> extends Fragment {

    @Inject
    public rx.subscriptions.CompositeSubscription subscriptions;
    @Inject public Realm realm;
    @Inject public ApiExecutor networkService;

    /**
     * binding is null until onCreateView has run.
     */
    public BIND binding;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected void bindViews(BIND binding) {
        // Subclasses override one of the three hooks below, under the name each of them uses.
        bindContent(binding);
        bindViewModel(binding);
        bindBinding(binding);
    }

    protected void bindContent(BIND binding) {
    }

    protected void bindViewModel(BIND binding) {
    }

    protected void bindBinding(BIND binding) {
    }

    protected void onArgumentsReceived(Bundle bundle) {
    }

    protected abstract String getTitle();

    protected abstract String getScreenName();

    public BaseActivity getBaseActivity() {
        // The cast throws ClassCastException if the host is not a BaseActivity, and the result is
        // null before the fragment is attached.
        return (BaseActivity) getActivity();
    }

    protected AppComponent getAppComponent() {
        return getBaseActivity().getAppComponent();
    }

    public void trackScreen() {
        // A null screen name skips logging.
        if (getScreenName() != null) {
            AnalyticsTracker.getInstance().logScreen(getScreenName());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On recreation the saved state bundle, not the original arguments, is passed to
        // onArgumentsReceived.
        if (savedInstanceState == null) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                onArgumentsReceived(bundle);
            }
        } else {
            onArgumentsReceived(savedInstanceState);
        }

        // initViews runs before onCreateView, so binding is still null here.
        initViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        trackScreen();

        bindViews(binding);
    }

    /**
     * Defaults to true.
     */
    public boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onDestroy() {
        if (subscriptions != null)
            subscriptions.unsubscribe();

        // The Realm is closed only when isClosed() returns false.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
        super.onDestroy();
    }
}
