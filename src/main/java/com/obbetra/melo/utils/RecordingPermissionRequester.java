/*
 * flatMap step of requestRecordPermission. If RECORD_AUDIO is already granted, it emits true
 * without prompting. Otherwise it returns owner.permissions.request for the shared permission
 * list, and that emits whether the user granted it.
 */
package com.obbetra.melo.utils;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.obbetra.melo.activities.base.BaseActivity;

import rx.Observable;
import rx.functions.Func1;

final class RecordingPermissionRequester implements Func1<BaseActivity, Observable<Boolean>> {
    private final AudioRecorderPlayer owner;

    private RecordingPermissionRequester(AudioRecorderPlayer owner) {
        this.owner = owner;
    }

    public static Func1<BaseActivity, Observable<Boolean>> create(AudioRecorderPlayer owner) {
        return new RecordingPermissionRequester(owner);
    }

    @Override
    public Observable<Boolean> call(BaseActivity baseActivity) {
        return ContextCompat.checkSelfPermission(baseActivity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED ? Observable.just(true) : owner.permissions.request(AudioRecorderPlayer.recordAudioPermissions);
    }
}
