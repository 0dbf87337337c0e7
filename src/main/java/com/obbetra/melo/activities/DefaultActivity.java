/*
 * Fragment-hosting screen that uses a toolbar as its action bar and decides, from the fragment
 * class in fragmentTask, whether the toolbar shows a home-as-up button. Subclasses change the
 * layout, navigation icon and title color by overriding getLayoutId, getNavigationIconId and
 * getToolbarColorId. onCreate reads mToolbar and fragmentTask only after super.onCreate has run.
 */
package com.obbetra.melo.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;

import com.obbetra.melo.R;
import com.obbetra.melo.activities.base.BaseActivity;
import com.obbetra.melo.fragments.EvalFragment;
import com.obbetra.melo.fragments.LocationFragment;
import com.obbetra.melo.fragments.PhotoFragment;

public class DefaultActivity extends BaseActivity {

    @BindView(R.id.toolbar) Toolbar mToolbar;

    @BindView(R.id.toolbar_title) TextView mToolbarTitle;

    /**
     * Pixel padding put left of the title when no home button is shown.
     */
    @BindDimen(R.dimen.smallHorizontalPadding) int horizontalPadding;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_default;
    }

    @Override
    protected int getContainerId() {
        return R.id.container;
    }

    @Override
    public Toolbar getToolbar() {
        return mToolbar;
    }

    protected int getNavigationIconId() {
        return R.drawable.press_ic_btn_prevtitle;
    }

    protected int getToolbarColorId() {
        return R.color.dark_blue_grey;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSupportActionBar(mToolbar);
        final android.support.v7.app.ActionBar actionBar = getSupportActionBar();

        final boolean isDrawerUsed;
        // Only EvalFragment, PhotoFragment and LocationFragment screens drop the home button; a
        // null fragmentTask keeps it.
        if(fragmentTask != null &&
                (fragmentTask.getFragmentClass().equals(EvalFragment.class)
                        || fragmentTask.getFragmentClass().equals(PhotoFragment.class)
                        || fragmentTask.getFragmentClass().equals(LocationFragment.class))) {

            isDrawerUsed = false;
        } else {
            isDrawerUsed = true;
        }

        if (!isDrawerUsed) {
            // Without the home button the title would sit at the toolbar's left edge, so only the
            // left side gets horizontalPadding.
            getToolbar().findViewById(R.id.toolbar_title).setPadding(horizontalPadding, 0, 0, 0);
        }

        if (actionBar != null) {
            if (mToolbarTitle != null) {
                mToolbarTitle.setTextColor(android.support.v4.content.ContextCompat.getColor(this, getToolbarColorId()));
            }

            // The icon is always set; setDisplayHomeAsUpEnabled below decides whether it is shown.
            actionBar.setHomeAsUpIndicator(getNavigationIconId());
            actionBar.setDisplayHomeAsUpEnabled(isDrawerUsed);
            actionBar.setHomeButtonEnabled(isDrawerUsed);
            actionBar.setDisplayShowHomeEnabled(true);
            // The title is drawn by mToolbarTitle rather than by the action bar itself.
            actionBar.setDisplayShowTitleEnabled(false);
        }

    }

}
