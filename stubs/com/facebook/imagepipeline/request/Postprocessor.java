// Stand-in for com.facebook.imagepipeline.request.Postprocessor (Fresco, which cannot initialise
// under Robolectric): turns a decoded bitmap into the one shown.
package com.facebook.imagepipeline.request;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;

public interface Postprocessor {

    CloseableReference<Bitmap> process(Bitmap sourceBitmap, PlatformBitmapFactory bitmapFactory);

    String getName();
}
