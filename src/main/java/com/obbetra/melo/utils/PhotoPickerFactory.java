/*
 * Dagger factory for PhotoPicker. Each get or createInstance call pulls a fresh activity and
 * RxPermissions from the providers and builds a new picker, so nothing is cached here.
 */
package com.obbetra.melo.utils;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.obbetra.melo.activities.base.BaseActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoPickerFactory implements Factory<PhotoPicker> {

    private final Provider<BaseActivity> activityProvider;
    private final Provider<RxPermissions> clientProvider;

    @Override
    public PhotoPicker get() {
        return createInstance();
    }

    public PhotoPickerFactory(Provider<BaseActivity> activityProvider, Provider<RxPermissions> clientProvider) {
        // Java asserts run only when assertions are enabled, so a null provider may otherwise slip
        // through until get is called.
        assert activityProvider != null;
        this.activityProvider = activityProvider;
        assert clientProvider != null;
        this.clientProvider = clientProvider;
    }

    public PhotoPicker createInstance() {
        return new PhotoPicker(activityProvider.get(), clientProvider.get());
    }

    public static Factory<PhotoPicker> create(Provider<BaseActivity> activityProvider, Provider<RxPermissions> clientProvider) {
        return new PhotoPickerFactory(activityProvider, clientProvider);
    }
}
