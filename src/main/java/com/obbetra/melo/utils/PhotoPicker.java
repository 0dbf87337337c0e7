/*
 * Starts camera capture or gallery pick through the owning activity, then uses Rx observables to
 * turn the chosen image into a local file. For camera capture, a MediaStore row is inserted first
 * so the camera writes into it. queryImagePath later reads that row's file path through imageUri,
 * so it must run after startCameraCapture. A gallery result Uri goes to resolveUriPath, and
 * compressImage then decodes, rotates and re-saves the file using the static helpers here. The
 * helper OnSubscribe and Func1 classes in this package reach the activity, imageUri and
 * RxPermissions through package-private fields.
 */
package com.obbetra.melo.utils;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.obbetra.melo.activities.base.BaseActivity;
import com.obbetra.melo.application.LLabApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

import rx.Observable;

public class PhotoPicker {
    /**
     * Request codes for startActivityForResult; the activity receives them back with the capture
     * or pick result.
     */
    private static final int CAMERA_CAPTURE = 101;
    private static final int GALLERY_PICK = 102;

    static String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    final BaseActivity activity;
    final RxPermissions permissions;

    /**
     * Only recorded by the two start methods and handed back by getPhotoPath; nothing here reads
     * it otherwise.
     */
    private String photoPath;
    /**
     * Set by createImageUri and read by QueryPathOnSubscribe, so it stays null until a camera
     * capture has been started.
     */
    Uri imageUri;

    public PhotoPicker(BaseActivity activity, RxPermissions rxPermission) {
        this.activity = activity;
        this.permissions = rxPermission;
    }

    // Emits whether storage write permission is granted, requesting it when missing.
    public Observable<Boolean> requestStoragePermission() {
        return Observable.just(activity).flatMap(PermissionCheckFunc.create(this));
    }

    /**
     * Does nothing when the activity is null. The camera is told to write into a freshly inserted
     * MediaStore row rather than returning a thumbnail.
     */
    public void startCameraCapture(String photoPath) {
        if (activity != null) {
            this.photoPath = photoPath;

            Intent capture = new Intent();
            capture.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            capture.putExtra(MediaStore.EXTRA_OUTPUT, createImageUri());
            activity.startActivityForResult(capture, CAMERA_CAPTURE);
        }
    }

    public void startGalleryPick(String photoPath) {
        if (activity != null) {
            this.photoPath = photoPath;

            Intent pick = new Intent(Intent.ACTION_PICK);
            pick.setType("image/*");
            activity.startActivityForResult(pick, GALLERY_PICK);
        }
    }

    public String getPhotoPath() {
        return photoPath;
    }

    /**
     * The title is built from the current time, for example tmp_ followed by the millisecond count
     * and .jpg. The insert result is kept in imageUri so the later path query can find the row.
     */
    private Uri createImageUri() {
        String cpTitle = "tmp_" + System.currentTimeMillis() + ".jpg";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, cpTitle);
        imageUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return imageUri;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    /**
     * Nothing is queried until subscription, and the query reads imageUri at that moment.
     */
    public Observable<String> queryImagePath() throws Exception {
        return Observable.create(QueryPathOnSubscribe.create(this));
    }

    public Observable<String> resolveUriPath(Uri imageUri) throws Exception {
        return Observable.create(UriPathOnSubscribe.create(this, imageUri));
    }

    /**
     * Decoding, rotation and saving all happen at subscription, not when this is called.
     */
    public Observable<Uri> compressImage(final String photoPath) {
        return Observable.create(CompressOnSubscribe.create(photoPath));
    }

    /**
     * Rotates around the bitmap's centre. With degrees 0 or a null src, it returns src untouched.
     * When a new bitmap is produced, src is recycled, so callers must use only the returned
     * bitmap. If memory runs out, the error is logged and the unrotated src is returned.
     */
    static synchronized Bitmap rotateBitmap(Bitmap src, int degrees) throws Exception {
        if (degrees != 0 && null != src) {
            final Matrix matrix = new Matrix();
            matrix.setRotate(degrees, (float) src.getWidth() / 2, (float) src.getHeight() / 2);
            try {
                final Bitmap bitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
                // createBitmap may hand back the same instance, and recycling it in that case
                // would destroy the result.
                if (src != bitmap) {
                    src.recycle();
                    src = bitmap;
                }
            } catch (OutOfMemoryError e) {
                Logger.logException(e);
            }
        }
        return src;
    }

    /**
     * The first decode reads only the dimensions. Then the width and height are halved while both
     * are at least 1024, doubling the sample size each time. For example, 4000x3000 becomes
     * 2000x1500 (scale 2), then 1000x750 (scale 4), and the second decode uses inSampleSize 4. For
     * 3000x800 the height is already under 1024, so the scale stays 1.
     */
    static Bitmap decodeSampledBitmap(File imgFile) throws Exception {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);

        int width = options.outWidth;
        int height = options.outHeight;
        int scale = 1;

        while (width >= 1024 && height >= 1024) {
            width /= 2;
            height /= 2;
            scale *= 2;
        }

        Logger.logError(width + " " + height);
        options.inSampleSize = scale;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);
    }

    /**
     * Returns 90, 180 or 270 for the matching EXIF orientation. Any other value, a missing tag
     * (-1), or an EXIF read failure (which is logged) gives 0.
     */
    static synchronized int readExifRotation(final String photoPath) throws Exception {
        int rotation = 0;
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(photoPath);
        } catch (IOException e) {
            Logger.logException(e);
        }

        if (null != exif) {
            final int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);

            if (orientation != -1) {
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotation = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotation = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotation = 270;
                        break;
                }
            }
        }
        return rotation;
    }

    /**
     * Writes JPEG at quality 100 to parent/fileName.jpg. If anything throws, the exception is
     * logged and null is returned instead of the file.
     */
    public static File saveBitmap(File parent, String fileName, Bitmap bitmap) {
        File file = new File(parent, fileName + ".jpg");
        try (OutputStream outputStream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
        } catch (Exception e) {
            Logger.logException(e);
            file = null;
        }
        return file;
    }

    /**
     * Saves into the application's private files directory, reached through the LLabApp singleton
     * rather than the picker's activity.
     */
    static File saveToFilesDir(String name, Bitmap bitmap) throws Exception {
        return saveBitmap(LLabApp.getInstance().getFilesDir(), name, bitmap);
    }

    /**
     * The view must already have a non-zero width and height, since Bitmap.createBitmap rejects
     * zero sizes. The background drawable, or white when there is none, is drawn first so
     * transparent areas are not left empty.
     */
    public static Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            //has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas);
        } else {
            //does not have background drawable, then draw white background on the canvas
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return bitmap;
    }

    public void release() {

    }

    public static SharePhotoContent toSharePhotoContent(Bitmap bitmap) {
        final SharePhoto photo = new SharePhoto.Builder().setBitmap(bitmap).build();
        return new SharePhotoContent.Builder().addPhoto(photo).build();
    }

    /**
     * Returns the largest EGL_MAX_PBUFFER_WIDTH found across all EGL configs of the default
     * display, or 0 if there are no configs.
     */
    public static int getMaxEglConfigValue() {
        int[] value = new int[1];
        int maxValue = 0;

        EGL10 egl = (EGL10) EGLContext.getEGL();
        EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

        int[] version = new int[2];
        egl.eglInitialize(display, version);

        int[] totalConfigurations = new int[1];
        // With a null array, this call only fills totalConfigurations with the count, which then
        // sizes the array for the second call.
        egl.eglGetConfigs(display, null, 0, totalConfigurations);

        EGLConfig[] configurationsList = new EGLConfig[totalConfigurations[0]];
        egl.eglGetConfigs(display, configurationsList, totalConfigurations[0], totalConfigurations);

        for (int i =0; i < totalConfigurations[0]; i++) {
            egl.eglGetConfigAttrib(display, configurationsList[i], EGL10.EGL_MAX_PBUFFER_WIDTH, value);
            if (maxValue < value[0])
                maxValue = value[0];
        }
        // The display is terminated here because it was initialized within this method.
        egl.eglTerminate(display);
        return maxValue;
    }
}
