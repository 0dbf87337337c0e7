/*
 * Binds OverlapActivity's toolbar by id after the parent binding has bound the inherited fields;
 * if the toolbar view is missing, the lookup throws and names the field.
 */
package com.obbetra.melo.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;

import com.obbetra.melo.R;

public class OverlapActivity_ViewBinding  extends DefaultActivity_ViewBinding {
    private OverlapActivity target;

    public OverlapActivity_ViewBinding(OverlapActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mToolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

}
