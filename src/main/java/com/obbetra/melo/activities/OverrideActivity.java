/*
 * Like the overlap screen, this is a DefaultActivity that adds only its own layout and a bound
 * toolbar.
 */
package com.obbetra.melo.activities;

import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.obbetra.melo.R;

public class OverrideActivity extends DefaultActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_override;
    }
}
