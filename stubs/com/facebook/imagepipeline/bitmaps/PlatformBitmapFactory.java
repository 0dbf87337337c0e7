// Stand-in for com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory (Fresco, which cannot
// initialise under Robolectric). Plain: new bitmaps come straight from android.graphics.Bitmap.
package com.facebook.imagepipeline.bitmaps;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;

public class PlatformBitmapFactory {

    public CloseableReference<Bitmap> createBitmap(int width, int height, Bitmap.Config config) {
        return CloseableReference.of(Bitmap.createBitmap(width, height, config));
    }

    /** A new bitmap with the source's pixels; never the source itself. */
    public CloseableReference<Bitmap> createBitmap(Bitmap source) {
        Bitmap.Config config = source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888;
        return CloseableReference.of(source.copy(config, true));
    }

    public CloseableReference<Bitmap> createScaledBitmap(Bitmap source, int destinationWidth, int destinationHeight, boolean filter) {
        return CloseableReference.of(Bitmap.createScaledBitmap(source, destinationWidth, destinationHeight, filter));
    }
}
