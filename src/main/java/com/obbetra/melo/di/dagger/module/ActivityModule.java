/*
 * Supplies activity-level objects for injection: the BaseActivity given at construction, that
 * activity's base context as the Context, and a new RxPermissions built over the injected
 * BaseActivity on every request.
 */
package com.obbetra.melo.di.dagger.module;

import android.content.Context;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.obbetra.melo.activities.base.BaseActivity;

import dagger.Provides;

public class ActivityModule {

    private final BaseActivity activity;

    public ActivityModule(BaseActivity activity) {
        this.activity = activity;
    }

    @Provides BaseActivity provideActivity() {
        return activity;
    }

    @Provides Context provideContext() {
        // The base context is handed out as Context, not the activity itself.
        return activity.getBaseContext();
    }

    @Provides RxPermissions provideHelper(BaseActivity activity){
        return new RxPermissions(activity);
    }
}
