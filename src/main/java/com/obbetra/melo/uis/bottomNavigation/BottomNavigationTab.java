/*
 * Defines one tab view: an icon plus a badge, inflated from a layout and bound through
 * ButterKnife. The badge is visible only when the tab has a badge and is not selected, and both
 * updateSelected and setBadge apply this rule. Badge state is saved in a Bundle whose key ends
 * with the tab's index, so setIndex must run before saving or restoring for the keys to match.
 */
package com.obbetra.melo.uis.bottomNavigation;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbetra.melo.R;

public class BottomNavigationTab extends RelativeLayout {

    private int index;
    private boolean hasBadge;

    @BindView(R.id.tab_icon)
    AppCompatImageView mTabIcon;

    @BindView(R.id.tab_badge)
    View mTabBadge;

    public BottomNavigationTab(Context context) {
        this(context, null);
    }

    public BottomNavigationTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomNavigationTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation has to come before bind, because binding looks up the inflated tab_icon and
        // tab_badge children.
        inflate(context, R.layout.view_bottomnavigation_tab, this);
        ButterKnife.bind(this);

        TypedValue outValue = new TypedValue();
        // Resolves the theme's selectable-item background to a drawable resource;
        // View.setForeground exists only from API 23, so older devices get no ripple.
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        if (Build.VERSION.SDK_INT >= 23) {
            setForeground(ContextCompat.getDrawable(context, outValue.resourceId));
        }
        // Tabs start unselected; the bar selects one through updateSelected.
        setSelected(false);
    }

    void setIndex(int index) {
        this.index = index;
    }

    int getIndex() {
        return index;
    }

    void setIconResId(int resId) {
        mTabIcon.setImageResource(resId);
    }


    /**
     * Updates the selected state of the tab.
     *
     * @param selected if true the tab is selected and its badge is hidden.
     */
    void updateSelected(boolean selected) {
        setSelected(selected);
        if (hasBadge) {
            mTabBadge.setVisibility(selected ? View.INVISIBLE : View.VISIBLE);
        } else {
            mTabBadge.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sets whether the tab has a notification badge.
     *
     * @param hasBadge if true the badge is shown while the tab is not selected.
     */
    public void setBadge(boolean hasBadge) {
        this.hasBadge = hasBadge;
        // For example, if hasBadge is true while the tab is selected, the badge stays invisible
        // until updateSelected(false) shows it.
        mTabBadge.setVisibility(hasBadge && !isSelected() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = saveState();
        bundle.putParcelable("superstate", super.onSaveInstanceState());
        return bundle;
    }

    Bundle saveState() {
        Bundle mBundle = new Bundle();
        mBundle.putBoolean("STATE_HAS_BADGE" + index, hasBadge);
        return mBundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            restoreState(bundle);
            state = bundle.getParcelable("superstate");
        }
        super.onRestoreInstanceState(state);
    }

    void restoreState(Bundle bundle) {
        // A missing key reads as false, which clears the badge.
        setBadge(bundle.getBoolean("STATE_HAS_BADGE" + index));
    }
}
