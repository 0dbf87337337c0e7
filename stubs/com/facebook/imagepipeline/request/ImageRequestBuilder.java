// Stand-in for com.facebook.imagepipeline.request.ImageRequestBuilder (Fresco, which cannot
// initialise under Robolectric).
package com.facebook.imagepipeline.request;

import android.net.Uri;

public class ImageRequestBuilder {

    private Uri sourceUri;
    private Postprocessor postprocessor;

    private ImageRequestBuilder() {
    }

    /**
     * This stub accepts a null uri, while Fresco's builder rejects it with a NullPointerException.
     */
    public static ImageRequestBuilder newBuilderWithSource(Uri uri) {
        ImageRequestBuilder builder = new ImageRequestBuilder();
        builder.sourceUri = uri;
        return builder;
    }

    public ImageRequestBuilder setPostprocessor(Postprocessor postprocessor) {
        this.postprocessor = postprocessor;
        return this;
    }

    Uri getSourceUri() {
        return sourceUri;
    }

    Postprocessor getPostprocessor() {
        return postprocessor;
    }

    public ImageRequest build() {
        return new ImageRequest(this);
    }
}
