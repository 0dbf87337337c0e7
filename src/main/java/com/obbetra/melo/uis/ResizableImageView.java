/*
 * A SimpleDraweeView subclass that adds only the three standard view constructors, each chaining
 * to the three-argument one, and an init hook with an empty body, so it behaves like its parent.
 */
package com.obbetra.melo.uis;

import android.content.Context;
import android.util.AttributeSet;

public class ResizableImageView extends com.facebook.drawee.view.SimpleDraweeView {

    public ResizableImageView(Context context) {
        this(context, null);
    }

    public ResizableImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResizableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    
    private void init() {
    }
}
