/*
 * Common RecyclerView holder root that adds empty onResume, onPause and onDestroy hooks, which
 * subclasses override to follow the host's lifecycle.
 */
package com.obbetra.melo.recyclerviews.holders.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    protected BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

}
