/*
 * Maps a BaseActivity to an Observable of the storage-permission outcome, for use in the flatMap
 * inside PhotoPicker.requestStoragePermission.
 */
package com.obbetra.melo.utils;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.obbetra.melo.activities.base.BaseActivity;

import rx.Observable;
import rx.functions.Func1;

final class PermissionCheckFunc implements Func1 {

    private final PhotoPicker owner;

    private PermissionCheckFunc(final PhotoPicker owner) {
        this.owner = owner;
    }

    public static Func1 create(PhotoPicker owner) {
        return new PermissionCheckFunc(owner);
    }

    @Override
    public Object call(Object activityObject) {
        BaseActivity activity = (BaseActivity) activityObject;
        // If the permission is already granted, this emits true straight away without a prompt.
        // Otherwise the owner's RxPermissions asks for the storagePermissions array, and the
        // user's answer is what gets emitted.
        boolean granted = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        return granted ? Observable.just(true) : owner.permissions.request(PhotoPicker.storagePermissions);
    }
}
