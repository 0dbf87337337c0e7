// Stand-in for com.facebook.imagepipeline.request.ImageRequest (Fresco, which cannot initialise
// under Robolectric): an image's source and the postprocessor to run on it.
package com.facebook.imagepipeline.request;

import android.net.Uri;

public class ImageRequest {

    private final Uri sourceUri;
    private final Postprocessor postprocessor;

    ImageRequest(ImageRequestBuilder builder) {
        this.sourceUri = builder.getSourceUri();
        this.postprocessor = builder.getPostprocessor();
    }

    public Uri getSourceUri() {
        return sourceUri;
    }

    public Postprocessor getPostprocessor() {
        return postprocessor;
    }
}
