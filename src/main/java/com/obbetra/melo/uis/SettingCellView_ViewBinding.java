/*
 * Binds and clears SettingCellView's title and description fields. The constructor finds both
 * views by id under source and fails if either is missing or has another type. unbind nulls them
 * and the target, so a second unbind throws IllegalStateException.
 */
package com.obbetra.melo.uis;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbetra.melo.R;

public class SettingCellView_ViewBinding implements Unbinder {
    private SettingCellView target;

    public SettingCellView_ViewBinding(SettingCellView target, View source) {
        this.target = target;

        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.cell_title, "field 'mTitleView'", TextView.class);
        target.mDescView = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescView'", TextView.class);
    }

    @Override
    public void unbind() {
        SettingCellView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.mDescView = null;
    }
}
