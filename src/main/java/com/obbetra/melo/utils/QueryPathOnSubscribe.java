/*
 * Reads the file path behind the picker's current imageUri from MediaStore's DATA column and emits
 * it once. It runs on the subscribing thread and needs a prior startCameraCapture, which sets
 * imageUri.
 */
package com.obbetra.melo.utils;

import android.database.Cursor;
import android.provider.MediaStore;

import rx.Observable;
import rx.Subscriber;

final class QueryPathOnSubscribe implements Observable.OnSubscribe {

    private final PhotoPicker owner;

    private QueryPathOnSubscribe(PhotoPicker owner) {
        this.owner = owner;
    }

    public static Observable.OnSubscribe create(PhotoPicker owner) {
        return new QueryPathOnSubscribe(owner);
    }

    @Override
    public void call(Object subscriberObject) {
        final Subscriber subscriber = (Subscriber) subscriberObject;
        final String[] projection = {MediaStore.Images.Media.DATA};

        // If the resolver returns a null cursor, no signal reaches the subscriber.
        final Cursor cursor = owner.activity.getContentResolver().query(owner.imageUri, projection, null, null, null);
        if (cursor != null) {
            try {
                final int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                // Only the first row is used; a Uri that matches no row makes getString throw,
                // which is logged and sent to onError.
                cursor.moveToFirst();
                subscriber.onNext(cursor.getString(columnIndex));
                subscriber.onCompleted();
            } catch (Exception e) {
                Logger.logException(e);
                subscriber.onError(e);
            } finally {
                cursor.close();
            }
        }
    }
}
