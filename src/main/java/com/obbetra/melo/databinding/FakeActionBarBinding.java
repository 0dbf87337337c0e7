/*
 * Shows an icon resource id in the image view of a scrollable fake action bar layout. setIconResId
 * stores the id, raises bit 0x1 and requests a rebind. executeBindings() clears the flags and
 * passes the stored id to BindingAdapters.setImageResource. Only a bind factory is provided, and
 * it checks the root's layout tag.
 */
package com.obbetra.melo.databinding;

import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;

import com.obbetra.melo.BR;
import com.obbetra.melo.utils.ScrollableFakeActionBar;
import com.obbetra.melo.utils.binding.BindingAdapters;

public class FakeActionBarBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public final AppCompatImageView actionBarIcon;
    public final ScrollableFakeActionBar fakeActionBar;
    private int iconResId;
    /**
     * -1L has every bit set, so a binding is pending until invalidateAll() narrows it to 0x2.
     */
    private long dirtyFlags = -1L;
    /**
     * With no id map, both views come from tags: the bar at slot 0 and the icon at slot 1.
     */
    private static final SparseIntArray sViewsWithIds = null;

    public FakeActionBarBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings =  mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.actionBarIcon = (AppCompatImageView) bindings[1];
        this.actionBarIcon.setTag(null);
        this.fakeActionBar = (ScrollableFakeActionBar) bindings[0];
        this.fakeActionBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-refresh bit. executeBindings() tests 0x3, so the icon is applied on
            // the first pass even if setIconResId was never called, with iconResId 0.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 119 :
                // Variable id 119 is the icon. The (int) cast unboxes, so a null value throws
                // NullPointerException and a non-Integer throws ClassCastException.
                setIconResId((int) variable);
                return true;
            default:
                return false;
        }
    }

    public void setIconResId(int IconResId) {
        // The id is not checked. Any int, 0 included, is handed unchanged to setImageResource on
        // the next pass.
        this.iconResId = IconResId;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.iconResId);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read after the flags are taken, so a value set during the pass is also picked up by the
        // next pass its flag triggers.
        int iconResId = this.iconResId;

        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setImageResource(this.actionBarIcon, iconResId);
        }
    }

    public static FakeActionBarBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must be tagged "layout/view_scrollable_fakeactionbar_0", or RuntimeException is
        // thrown.
        if (!"layout/view_scrollable_fakeactionbar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FakeActionBarBinding(bindingComponent, view);
    }
}
