/*
 * Builds a horizontal bar of equally wide tabs from an XML resource parsed by TabParser, and
 * tracks which child is selected. A click on a tab and a call to setDefaultTabPosition or
 * restoreState all end in selectTab. selectTab clears the old tab's selected state, sets the new
 * one, stores the index and reports the tab's view id to the listener. The selected index is saved
 * in a Bundle that wraps the superclass state. Restoring it sets stateRestored, so a later default
 * position is ignored. Tabs must exist before selectTab or getCurrentTabId, because both index the
 * children directly.
 */
package com.obbetra.melo.uis.bottomNavigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.obbetra.melo.AppResources.VectorTextViewStyleable;
import com.obbetra.melo.utils.Logger;

import java.util.List;

public class BottomNavigationBar extends LinearLayout implements View.OnClickListener {

    private int itemsResId;
    private boolean stateRestored;
    private int selectedIndex;
    private TabSelectListener tabSelectListener;

    public BottomNavigationBar(Context context) {
        this(context, null);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray ta =
                context.getTheme().obtainStyledAttributes(attrs,
                        VectorTextViewStyleable.BottomNavigationBar, defStyleAttr, 0);
        try {
            // Reads the first attribute of the styleable array; 0 means no items resource was
            // given, and the bar stays empty until setItems is called.
            itemsResId = ta.getResourceId(0, 0);
        } finally {
            // Recycling in finally returns the TypedArray even when reading the attribute throws.
            ta.recycle();
        }
        if (itemsResId != 0) {
            setItems(itemsResId);
        }
    }

    @Override
    public void onClick(View v) {

        Logger.logError( "onClick "+v.getId());
        // Check if we clicked on a tab and select it
        for (int a = 0; a < getChildCount(); a++) {
            // Matching is by view id, so each tab needs a distinct id for a click to select its
            // own position; the first matching child wins.
            if (v.getId() == getChildAt(a).getId()) {
                selectTab(a);
                return;
            }
        }
    }

    public void setOnTabSelectListener(TabSelectListener listener) {
        attachListener(listener, true);
    }

    public void attachListener(TabSelectListener listener, boolean notifyCurrent) {
        this.tabSelectListener = listener;
        // With notifyCurrent true and tabs present, the listener is called at once with the
        // current tab id, so it must be non-null in that case.
        if (notifyCurrent && getChildCount() > 0) {
            listener.onTabSelected(getCurrentTabId());
        }
    }

    public int getCurrentTabId() {
        // Returns the same view id that setCurrentTab passes to the listener, not the position.
        return getChildAt(selectedIndex).getId();
    }

    public BottomNavigationTab findTab(int tabId) {
        return (BottomNavigationTab) findViewById(tabId);
    }

    public void setItems(int resId) {
        // 0 is the resource value meaning none, which is also what the constructor gets when the
        // attribute is absent.
        if (resId == 0) {
            throw new RuntimeException("No items specified for the BottomBar!");
        }
        TabParser parser = new TabParser(getContext(), resId);
        addTabs(parser.parseTabs());
    }

    private void addTabs(List<BottomNavigationTab> tabs) {
        // Clearing first makes a second setItems call replace the tabs instead of appending to
        // them.
        removeAllViews();
        int count = 0;
        for (BottomNavigationTab tab : tabs) {
            // The tab at the stored selectedIndex starts selected, so a selection made before a
            // new tab set carries over by position.
            tab.updateSelected(count == selectedIndex);
            tab.setOnClickListener(this);
            count++;
            // Width 0 with weight 1 splits the bar evenly; for example, four tabs each get a
            // quarter.
            LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            lp.weight = 1.f;
            // Inserts at the parser-assigned index, which follows document order 0, 1, 2…, so
            // child position equals tab index.
            addView(tab, tab.getIndex(), lp);
        }
    }


    public void setDefaultTabPosition(int position) {
        // Once state has been restored, the restored selection wins over the default position.
        if (!stateRestored) {
            selectTab(position);
        }
    }

    /**
     * Deselects before selecting, so passing the current position still leaves that tab selected;
     * the listener fires even when the position is unchanged.
     */
    public void selectTab(int position) {
        ((BottomNavigationTab) getChildAt(selectedIndex)).updateSelected(false);
        ((BottomNavigationTab) getChildAt(position)).updateSelected(true);
        setCurrentTab(position);
    }

    private void setCurrentTab(int position) {
        selectedIndex = position;
        if (tabSelectListener != null) {
            tabSelectListener.onTabSelected(getChildAt(position).getId());
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = saveState();
        // Nesting the superclass state under "superstate" lets onRestoreInstanceState unwrap it
        // before passing it on.
        bundle.putParcelable("superstate", super.onSaveInstanceState());
        return bundle;
    }

    Bundle saveState() {
        Bundle bundle = new Bundle();
        bundle.putInt("STATE_CURRENT_SELECTED_TAB", selectedIndex);
        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // A non-Bundle state goes to the superclass unchanged.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            restoreState(bundle);
            state = bundle.getParcelable("superstate");
        }
        super.onRestoreInstanceState(state);
    }

    void restoreState(Bundle bundle) {
        if (bundle != null) {
            stateRestored = true;
            // Falls back to the current index when the key is missing; selectTab then notifies the
            // listener during restore.
            int currentPosition = bundle.getInt("STATE_CURRENT_SELECTED_TAB", selectedIndex);
            selectTab(currentPosition);
        }
    }
}
