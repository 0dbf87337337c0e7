// Stand-in for com.facebook.drawee.view.SimpleDraweeView (Fresco, which cannot initialise under
// Robolectric). Plain: an ImageView showing its hierarchy's top-level drawable. A controller's
// image is loaded at once when its URI is local (file, content, android.resource) and run through
// the request's postprocessor; other URIs (http/https) show nothing but the placeholder, as there
// is no network here.
package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.facebook.common.references.CloseableReference;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.IOException;
import java.io.InputStream;

public class SimpleDraweeView extends ImageView {

    private final GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchy();
    private DraweeController controller;

    public SimpleDraweeView(Context context) {
        this(context, null);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This stub does not read drawee XML attributes such as a placeholder, unlike Fresco, which
     * builds the hierarchy from them.
     */
    public SimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setImageDrawable(hierarchy.getTopLevelDrawable());
    }

    public GenericDraweeHierarchy getHierarchy() {
        return hierarchy;
    }

    public DraweeController getController() {
        return controller;
    }

    /**
     * This stub decodes on the calling thread before returning, whereas Fresco fetches and decodes
     * in the background and sets the image later.
     */
    public void setController(DraweeController controller) {
        this.controller = controller;
        Bitmap bitmap = null;
        if (controller instanceof PipelineDraweeController) {
            bitmap = load(((PipelineDraweeController) controller).getImageRequest());
        }
        hierarchy.setImage(bitmap != null ? new BitmapDrawable(getResources(), bitmap) : null, 1f, true);
        // As in Fresco, a controller brings the hierarchy back if setImageDrawable replaced it.
        if (getDrawable() != hierarchy.getTopLevelDrawable()) {
            setImageDrawable(hierarchy.getTopLevelDrawable());
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        ImageRequest request = uri != null ? ImageRequestBuilder.newBuilderWithSource(uri).build() : null;
        setController(Fresco.newDraweeControllerBuilder().setImageRequest(request).setOldController(getController()).build());
    }

    public void setImageURI(String uriString) {
        setImageURI(uriString != null ? Uri.parse(uriString) : null);
    }

    private Bitmap load(ImageRequest request) {
        if (request == null || request.getSourceUri() == null) {
            return null;
        }
        Uri uri = request.getSourceUri();
        String scheme = uri.getScheme();
        if (!"file".equals(scheme) && !"content".equals(scheme) && !"android.resource".equals(scheme)) {
            return null;
        }
        Bitmap decoded;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            decoded = in != null ? BitmapFactory.decodeStream(in) : null;
        } catch (IOException | RuntimeException e) {
            Log.w("SimpleDraweeView", "Could not load " + uri, e);
            return null;
        }
        if (decoded == null || request.getPostprocessor() == null) {
            return decoded;
        }
        CloseableReference<Bitmap> processed = request.getPostprocessor().process(decoded, new PlatformBitmapFactory());
        try {
            return processed != null ? processed.get() : decoded;
        } finally {
            CloseableReference.closeSafely(processed);
        }
    }
}
