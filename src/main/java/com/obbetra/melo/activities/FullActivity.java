/*
 * DefaultActivity variant for the full-screen layout, with a white navigation icon and white title
 * color. After the parent setup it changes only the app bar.
 */
package com.obbetra.melo.activities;

import android.os.Bundle;
import android.view.View;

import com.obbetra.melo.R;
import com.obbetra.melo.fragments.EvalFragment;

public class FullActivity extends DefaultActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_full;
    }

    @Override
    protected int getNavigationIconId() {
        return R.drawable.press_ic_btn_prevtitle_white;
    }

    @Override
    protected int getToolbarColorId() {
        return R.color.white;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // For EvalFragment the whole app bar is hidden; every other screen keeps it, padded down
        // by the status bar height.
        if (fragmentTask != null && fragmentTask.getFragmentClass().equals(EvalFragment.class)) {
            findViewById(R.id.appbar_layer).setVisibility(View.GONE);
        } else {
            // AppBar Layer 상단에 상태바 높이만큼 여백을 줌
            findViewById(R.id.appbar_layer).setPadding(0, getStatusBarHeight(), 0, 0);
        }
    }

    /**
     * Looks up the platform dimen "status_bar_height" by name. If the id is not found,
     * getIdentifier gives 0 and this returns 0, so the padding adds nothing.
     */
    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        final int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if(resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

}
