/*
 * Base for screens that each host one BindingFragment chosen by a serializable FragmentTask.
 * onCreate inflates the layout and binds views. It restores the task, extra arguments and fragment
 * from saved state, or else from the launch intent extras, and creates the fragment on a fresh
 * start. Last, it builds and injects the feature component. Menu, back and activity-result events
 * are forwarded to the hosted fragment, and saved state writes the fragment and task under the
 * same keys that are read back on restore.
 */
package com.obbetra.melo.activities.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obbetra.melo.R;
import com.obbetra.melo.activities.MainActivity;
import com.obbetra.melo.activities.StoreActivity;
import com.obbetra.melo.application.AppComponent;
import com.obbetra.melo.application.LLabApp;
import com.obbetra.melo.di.FeatureComponent;
import com.obbetra.melo.di.FeatureComponentImpl;
import com.obbetra.melo.di.dagger.module.ActivityModule;
import com.obbetra.melo.fragments.abstracts.BindingFragment;
import com.obbetra.melo.fragments.task.FragmentTask;
import com.obbetra.melo.utils.ActivityLifecycleTracker;
import com.obbetra.melo.utils.FacebookLoginHelper;
import com.obbetra.melo.utils.permissions.PermissionHelper;

public abstract class BaseActivity extends AppCompatActivity {

    static {
        // Runs once when the class loads, so AppCompat can use vector drawables from resources on
        // older platforms.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    protected Bundle extraBundle;
    protected FragmentTask fragmentTask;
    protected BindingFragment fragment;
    protected FeatureComponent component;
    /**
     * Taken from the app component's storage in onCreate and told the outcome of permission
     * requests with codes 1 and 100.
     */
    PermissionHelper permissionHelper;

    protected abstract int getLayoutId();

    protected abstract int getContainerId();

    public abstract Toolbar getToolbar();

    /**
     * Looks up the title view inside the toolbar on each call. A subclass that returns a null
     * toolbar makes this a no-op, but the toolbar layout must contain toolbar_title.
     */
    public void setToolbarTitle(String title) {
        if (getToolbar() != null) {
            TextView textView = (TextView) getToolbar().
                findViewById(R.id.toolbar_title);
            textView.setText(title);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean inflate = super.onCreateOptionsMenu(menu);
        // The fragment adds its items only when the activity's own menu is still empty, so items
        // are not added twice.
        if (fragment != null && menu.size() == 0) {
            fragment.onCreateOptionsMenu(menu, getMenuInflater());
        }
        return inflate;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean prepared = super.onPrepareOptionsMenu(menu);
        if (fragment != null) {
            fragment.onPrepareOptionsMenu(menu);
        }
        return prepared;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts as true and the superclass result is ignored, so the event counts as handled
        // unless the fragment returns false.
        boolean selected = true;
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home acts as back first. The fragment still receives the item, but its answer
                // does not change the result.
                onBackPressed();
                if (fragment != null) {
                    fragment.onOptionsItemSelected(item);
                }
                break;
            default:
                if (fragment != null) {
                    selected = fragment.onOptionsItemSelected(item);
                }
                break;
        }
        return selected;
    }

    /**
     * Reads the keys written by onSaveInstanceState and by ActivityNavigator intents. A null
     * bundle does nothing, and absent keys leave the fields as they were.
     */
    protected void restoreFromBundle(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("KeyFragmentTask")) {
                fragmentTask = (FragmentTask) savedInstanceState.getSerializable("KeyFragmentTask");
            }
            if (savedInstanceState.containsKey("KeyBundle")) {
                extraBundle = savedInstanceState.getBundle("KeyBundle");
            }
            if (savedInstanceState.containsKey("KeyFragment")) {
                fragment = (BindingFragment) getSupportFragmentManager().getFragment(savedInstanceState, "KeyFragment");
            }
        }
    }

    /**
     * Called at the end of onCreate, so injected fields are not yet set while the layout, views
     * and fragment are being prepared.
     */
    protected void initComponent() {
        component = FeatureComponentImpl.builder()
            .appComponent(getAppComponent())
            .activityModule(getActivityModule())
            .build();
        component.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());
        ButterKnife.bind(this);

        permissionHelper = getAppComponent().getStorage();

        // A fresh launch takes its arguments from the intent extras. A recreation uses the saved
        // state, where the fragment manager has already restored the fragment.
        if (savedInstanceState == null) {
            if (getIntent() != null) {
                restoreFromBundle(getIntent().getExtras());
            }
        } else {
            restoreFromBundle(savedInstanceState);
        }

        // Only on a fresh launch, and never for MainActivity or StoreActivity, a fragment is built
        // by reflection from the task's fragment class, with the extra bundle as its arguments. A
        // null fragmentTask or a class that cannot be instantiated throws; the exception is
        // printed and the screen stays without a fragment.
        if (!(this instanceof MainActivity) && !(this instanceof StoreActivity) && savedInstanceState == null) {
            try {
                fragment = (BindingFragment) fragmentTask.getFragmentClass().newInstance();
                if (extraBundle != null) {
                    fragment.setArguments(extraBundle);
                }
                replaceFragment(getContainerId(), fragment);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        initComponent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityLifecycleTracker.getInstance().onActivityResumed(this);
    }

    @Override
    protected void onStop() {
        ActivityLifecycleTracker.getInstance().onActivityStopped(this);
        super.onStop();
    }

    /**
     * Adds the fragment to the container and leaves any fragments already there in place. The
     * commit is scheduled rather than run immediately.
     */
    protected void replaceFragment(int containerId, Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(containerId, fragment);
        ft.commit();
    }

    /**
     * Each call creates a new module bound to this activity.
     */
    public ActivityModule getActivityModule() {
        return new ActivityModule(this);
    }

    /**
     * The application must be an LLabApp, or the cast throws.
     */
    public AppComponent getAppComponent() {
        return ((LLabApp) getApplication()).getAppComponent();
    }

    public FeatureComponent getComponent() {
        return component;
    }

    /**
     * Counterpart of restoreFromBundle: the fragment reference goes through the fragment manager
     * and the task is stored as Serializable.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (fragment != null) {
            getSupportFragmentManager().putFragment(outState, "KeyFragment", fragment);
        }
        if (fragmentTask != null) {
            outState.putSerializable("KeyFragmentTask", fragmentTask);
        }
    }

    /**
     * While a fragment is hosted, back only proceeds when that fragment reports its toolbar
     * enabled; otherwise the press is swallowed.
     */
    @Override
    public void onBackPressed() {
        if (fragment == null) {
            super.onBackPressed();
        } else {
            if (fragment.isToolbarEnabled()) {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 1, only the first permission's result decides granted or denied, and an
        // empty result array counts as denied. Other codes are ignored.
        switch (requestCode) {
            case 1: {
                if (permissionHelper != null) {
                    if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        permissionHelper.onGranted(this);
                    } else {
                        permissionHelper.onDenied();
                    }
                }
                return;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result reaches the Facebook callback manager first, whatever its request code.
        FacebookLoginHelper.getInstance().getCallbackManager().onActivityResult(requestCode, resultCode, data);

        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }

        // For request code 100, RESULT_OK counts as granted and any other result code as denied.
        if (requestCode == 100 && permissionHelper != null) {
            if (resultCode == Activity.RESULT_OK) {
                permissionHelper.onGranted(this);
            } else {
                permissionHelper.onDenied();
            }
        }
    }
}
