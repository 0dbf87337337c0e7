// Stand-in for com.theartofdev.edmodo.cropper.CropImageOptions (Android-Image-Cropper, not served
// here): how CropImageActivity crops, as set through CropImage.ActivityBuilder.
package com.theartofdev.edmodo.cropper;

import android.graphics.Bitmap;

import java.io.Serializable;

public class CropImageOptions implements Serializable {

    /** Fraction of the image's width/height left free on each side of the initial crop window. */
    public float initialCropWindowPaddingRatio = 0.1f;
    public boolean fixAspectRatio = false;
    public int aspectRatioX = 1;
    public int aspectRatioY = 1;
    public Bitmap.CompressFormat outputCompressFormat = Bitmap.CompressFormat.JPEG;
    public int outputCompressQuality = 90;
}
