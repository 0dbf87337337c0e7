/*
 * ButterKnife binding for EvalProgressView: the constructor finds the progress bar and star image
 * by id in the source view and stores them in the target's fields, failing if either is missing or
 * of the wrong type. unbind clears both fields, and a second unbind throws.
 */
package com.obbetra.melo.uis;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbetra.melo.R;

public class EvalProgressView_ViewBinding implements Unbinder {
    private EvalProgressView target;

    public EvalProgressView_ViewBinding(EvalProgressView target, View source) {
        this.target = target;

        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", SmoothProgressBar.class);
        target.mRateView = Utils.findRequiredViewAsType(source, R.id.rate, "field 'mRateView'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        EvalProgressView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProgressBar = null;
        target.mRateView = null;
    }
}
