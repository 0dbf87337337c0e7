/*
 * Copies a RatingView's leftPadding and margin from dimension resources. The View-based
 * constructor only supplies that view's Context to the resource-based one.
 */
package com.obbetra.melo.uis;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.obbetra.melo.R;

public class RatingView_ViewBinding implements Unbinder {

    @Deprecated
    public RatingView_ViewBinding(RatingView target, View source) {
        this(target, source.getContext());
    }

    public RatingView_ViewBinding(RatingView target, Context context) {
        Resources res = context.getResources();
        // getDimension keeps fractional pixels, unlike getDimensionPixelSize.
        target.leftPadding = res.getDimension(R.dimen.default_horizontal_padding);
        target.margin = res.getDimension(R.dimen.rating_view_margin);
    }

    @Override
    public void unbind() {
        // Only resources were bound, so there is nothing to clear.
    }
}
