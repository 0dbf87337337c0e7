/*
 * Looks up MainActivity's toolbar, gem count view, animated label and bottom bar by id in the
 * given source view and writes each one into the matching field. Each lookup throws with the
 * quoted field name if the view is absent or of another type.
 */
package com.obbetra.melo.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.obbetra.melo.R;
import com.obbetra.melo.uis.bottomNavigation.BottomNavigationBar;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.mToolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mGemCountView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar_btn, "field 'mGemCountView'", TextView.class);
        target.mAnimatedBtn = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.animated_btn, "field 'mAnimatedBtn'", TextView.class);
        target.mBottomBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'mBottomBar'", BottomNavigationBar .class);
    }

    @Override
    public void unbind() {

    }
}
