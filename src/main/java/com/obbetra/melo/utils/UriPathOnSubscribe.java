/*
 * Resolves a content Uri to a file path through MediaStore's DATA column, using CursorLoader on
 * the subscribing thread. It always emits exactly one string and completes, falling back to the
 * Uri's own path when the lookup gives nothing. Because of the Looper.prepare call, it must be
 * subscribed on a thread that has no Looper yet.
 */
package com.obbetra.melo.utils;

import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;

import rx.Observable;
import rx.Subscriber;

final class UriPathOnSubscribe implements Observable.OnSubscribe {

    private final PhotoPicker owner;
    private final Uri uri;

    private UriPathOnSubscribe(PhotoPicker owner, Uri uri) {
        this.owner = owner;
        this.uri = uri;
    }

    public static Observable.OnSubscribe create(PhotoPicker owner, Uri uri) {
        return new UriPathOnSubscribe(owner, uri);
    }

    @Override
    public void call(Object subscriberObject) {
        final Subscriber subscriber = (Subscriber) subscriberObject;

        // prepare looper for loader thread
        Looper.prepare();

        String result = null;
        final String[] projection = {MediaStore.Images.Media.DATA};
        final Cursor cursor = new CursorLoader(owner.activity, uri, projection, null, null, null).loadInBackground();
        if (cursor != null) {
            try {
                final int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                result = cursor.getString(columnIndex);
            } catch (Exception e) {
                Logger.logException(e);
            } finally {
                cursor.close();
            }
        }

        // A null cursor, a query error or an empty DATA value all fall back to uri.getPath(); for
        // a file Uri, for example, that is the file path itself.
        subscriber.onNext(result == null ? uri.getPath() : result);
        subscriber.onCompleted();
    }
}
