package com.obbetra.melo.recyclerviews.adapters;

import android.content.Context;

import com.obbetra.melo.application.LLabApp;
import com.obbetra.melo.models.realm.Photo;

import io.realm.RealmList;

/**
 * The photo pager of the user screen. Built by hand rather than injected, so it takes the
 * app-wide Cloudinary itself.
 */
public class PhotoAdapter extends PhotoPagerAdapter {

    public PhotoAdapter(Context context) {
        super(context);
        cloudinary = LLabApp.getInstance().getAppComponent().getCloudinary();
    }

    public void updateData(RealmList<Photo> photos) {
        setPhotos(photos);
    }

    public RealmList<Photo> getData() {
        return getPhotos();
    }
}
