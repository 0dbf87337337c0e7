package com.obbetra.melo.recyclerviews.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.cloudinary.Cloudinary;
import com.obbetra.melo.models.realm.Photo;
import com.obbetra.melo.uis.ResizableImageView;

import io.realm.RealmList;

import javax.inject.Inject;

/**
 * One full-size page per photo. A photo is loaded from Cloudinary by its public id; a photo not
 * uploaded yet is shown from its local file uri.
 */
public class PhotoPagerAdapter extends PagerAdapter {

    @Inject
    Cloudinary cloudinary;

    private final Context context;
    private RealmList<Photo> photos;

    PhotoPagerAdapter(Context context) {
        this.context = context;
    }

    public void setPhotos(RealmList<Photo> photos) {
        this.photos = photos;
        notifyDataSetChanged();
    }

    public RealmList<Photo> getPhotos() {
        return photos;
    }

    @Override
    public int getCount() {
        return photos == null || !photos.isValid() ? 0 : photos.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ResizableImageView imageView = new ResizableImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Photo photo = photos.get(position);
        if (photo.getPublicId() != null && cloudinary != null) {
            imageView.setImageURI(cloudinary.url().generate(photo.getPublicId()));
        } else if (photo.getFileUri() != null) {
            imageView.setImageURI(photo.getFileUri());
        }
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Pages are rebuilt on every notifyDataSetChanged, so a changed photo list never shows a stale
     * page.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
