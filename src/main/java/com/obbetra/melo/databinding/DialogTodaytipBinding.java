/*
 * Binds a small tip dialog layout with two variables: a float named alpha that is applied to the
 * root layout, and an external click listener reached through the toggle image. setAlpha and
 * setClickListener only flag bits and request a rebind. executeBindings applies alpha and, on a
 * full refresh, attaches the internal listener. Taps are forwarded to whatever listener is stored
 * at the moment of the click.
 */
package com.obbetra.melo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obbetra.melo.BR;
import com.obbetra.melo.R;

public class DialogTodaytipBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final android.databinding.ViewDataBinding.IncludedLayouts
            includes = null;
    private static final android.util.SparseIntArray viewsWithIds = null;
    private float alpha;
    private View.OnClickListener clickListener;
    private final LinearLayout rootLayout;
    private final android.support.v7.widget.AppCompatImageView toggleButton;
    /**
     * Fixed wrapper with callback id 1. Attaching it once is enough, because it delegates to the
     * current clickListener field on every tap.
     */
    private final View.OnClickListener toggleListener;
    // bit set of bindings that still have to be executed
    private long dirtyFlags = -1;

    public DialogTodaytipBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: 0 is the root layout and 1 is the toggle image.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toggleButton = (android.support.v7.widget.AppCompatImageView) bindings[1];
        this.toggleButton.setTag(null);
        setRootTag(root);
        this.toggleListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Bits: 0x1 means alpha changed, 0x2 means the listener changed and 0x4 means a full refresh.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 132 unboxes the value as a Float, so null there fails with NullPointerException.
            // Id 79 takes any View.OnClickListener, null included.
            case 132:
                setAlpha(((Float) variable));
                break;
            case 79:
                setClickListener((View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setAlpha(float Alpha) {
        this.alpha = Alpha;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.alpha);
        super.requestRebind();
    }

    /**
     * Bit 0x2 is set, but no block in executeBindings tests it. The new listener still takes
     * effect because the click handler reads this field when tapped.
     */
    public void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        float alpha = 0f;
        final android.view.View.OnClickListener clickListener = this.clickListener;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        alpha = this.alpha;


        // Mask 0x5 means setAlpha or a full refresh, so a listener-only change (0x2) skips this
        // block. Example: setAlpha(8f) leaves 0x1 set, and the value 8 goes to
        // ViewBindingAdapter.setPadding on rootLayout.
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setPadding(this.rootLayout, alpha);
        }
        // The internal listener is attached only on a full refresh. Because the constructor calls
        // invalidateAll, the first pass always attaches it.
        if ((dirtyFlags & 0x4L) != 0) {

            this.toggleButton.setOnClickListener(toggleListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // A null listener makes the tap a no-op.
        final android.view.View.OnClickListener clickListener = this.clickListener;
        final boolean clickListenerNotNull = clickListener != null;

        if (clickListenerNotNull) {
            clickListener.onClick(callbackArg_0);
        }
    }

    public static DialogTodaytipBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static DialogTodaytipBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (DialogTodaytipBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.dialog_todaytip, root, attachToRoot, bindingComponent);
    }

    public static DialogTodaytipBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a root whose tag is not this layout's tag, so a binding is never built over
        // another layout's views.
        if (!"layout/dialog_todaytip_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogTodaytipBinding(bindingComponent, view);
    }
}
