// Stand-in for com.facebook.drawee.backends.pipeline.Fresco (Fresco: its native code cannot load
// and Fresco.initialize fails under Robolectric). Plain: nothing to set up; images are loaded by
// SimpleDraweeView itself (local URIs only; there is no network here).
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {

    private Fresco() {
    }

    public static void initialize(Context context) {
    }

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }
}
