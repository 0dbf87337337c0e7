// Stand-in for com.facebook.imagepipeline.request.BasePostprocessor (Fresco, which cannot
// initialise under Robolectric). As in Fresco: the default process(source, factory) makes a new
// bitmap of the source's size, copies the source in, and lets process(dest, source) /
// process(bitmap) change it.
package com.facebook.imagepipeline.request;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;

public abstract class BasePostprocessor implements Postprocessor {

    @Override
    public String getName() {
        return "Unknown postprocessor";
    }

    @Override
    public CloseableReference<Bitmap> process(Bitmap sourceBitmap, PlatformBitmapFactory bitmapFactory) {
        Bitmap.Config config = sourceBitmap.getConfig() != null ? sourceBitmap.getConfig() : Bitmap.Config.ARGB_8888;
        CloseableReference<Bitmap> destRef = bitmapFactory.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), config);
        try {
            process(destRef.get(), sourceBitmap);
            return CloseableReference.cloneOrNull(destRef);
        } finally {
            CloseableReference.closeSafely(destRef);
        }
    }

    public void process(Bitmap destBitmap, Bitmap sourceBitmap) {
        int width = sourceBitmap.getWidth();
        int height = sourceBitmap.getHeight();
        int[] pixels = new int[width * height];
        sourceBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        destBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        process(destBitmap);
    }

    public void process(Bitmap bitmap) {
    }
}
