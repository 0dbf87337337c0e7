/*
 * Row showing a progress indicator, optionally wrapping an extra view. create inflates the loading
 * layout and, when a view is given, appends it inside the inflated root, which must be a ViewGroup
 * for the cast to succeed. setLoading switches the progress bar between VISIBLE and GONE. It does
 * nothing if the layout has no progress bar.
 */
package com.obbetra.melo.recyclerviews.holders.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.obbetra.melo.R;

public class LoadingViewHolder extends BaseViewHolder implements com.obbetra.melo.recyclerviews.holders.interfaces.LoadingToggle {

    private ProgressBar progressBar;

    public static LoadingViewHolder create(ViewGroup parent, View view) {
        View baseView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layer_holder_loading_indicator, parent, false);
        if (view != null) {
            // Inflating with a parent but without attaching still assigns layout params from that
            // parent, so this call has params to widen before the extra view is added.
            baseView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            ((ViewGroup) baseView).addView(view);
        }
        return new LoadingViewHolder(baseView);
    }

    private LoadingViewHolder(View itemView) {
        super(itemView);
        try {
            progressBar = itemView.findViewById(R.id.progressBar);
        } catch (Exception e) {
            //NOP
        }
    }

    @Override
    public void setLoading(boolean loading) {
        if (progressBar != null) progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
