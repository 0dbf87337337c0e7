/*
 * Turns an image file into a downscaled, upright JPEG copy in the app's files directory and emits
 * that copy's file Uri once per subscription. The work runs on whichever thread subscribes. Any
 * exception from decoding, rotating or saving is passed to onError instead of being thrown.
 */
package com.obbetra.melo.utils;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

import rx.Observable;
import rx.Subscriber;

final class CompressOnSubscribe implements Observable.OnSubscribe {

    private final String path;

    private CompressOnSubscribe(String path) {
        this.path = path;
    }

    public static Observable.OnSubscribe create(String path) {
        return new CompressOnSubscribe(path);
    }

    @Override
    public void call(Object subscriberObject) {
        final Subscriber subscriber = (Subscriber) subscriberObject;

        try {
            Bitmap bitmap = PhotoPicker.decodeSampledBitmap(new File(path));
            bitmap = PhotoPicker.rotateBitmap(bitmap, PhotoPicker.readExifRotation(path));
            // The millisecond timestamp gives each compression its own output name, and saveBitmap
            // adds the .jpg suffix.
            File file = PhotoPicker.saveToFilesDir("photo_" + System.currentTimeMillis(), bitmap);

            subscriber.onNext(Uri.fromFile(file));
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(e);
        }
    }
}
