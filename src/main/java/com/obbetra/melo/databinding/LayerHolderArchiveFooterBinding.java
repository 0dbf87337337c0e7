/*
 * Binds a footer layout to a FooterWrapper and an optional click listener. While the footer is
 * expanded its progress bar shows, its label is hidden and the root is not clickable; while
 * collapsed the reverse holds. The expanded state is re-read when the wrapper is replaced, reports
 * a whole-object change or a change to property 59, or on invalidateAll(). Taps reach the root
 * through one generated listener, which forwards to whatever click listener is set at that moment.
 */
package com.obbetra.melo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.obbetra.melo.BR;
import com.obbetra.melo.recyclerviews.FooterWrapper;
import com.obbetra.melo.uis.textviews.NotoRegularTextView;

public class LayerHolderArchiveFooterBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final RelativeLayout root;
    public final NotoRegularTextView label;
    public final ProgressBar progressBar;
    // variables
    private FooterWrapper footer;
    private View.OnClickListener clickListener;
    // listeners
    private final android.view.View.OnClickListener itemClickListener;

    public LayerHolderArchiveFooterBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observed slot, 0, holds the footer wrapper; the click listener is a plain value and
        // is not observed. mapBindings fills three slots: root, label and progress bar.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.label = (com.obbetra.melo.uis.textviews.NotoRegularTextView) bindings[1];
        this.label.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        setRootTag(root);
        // listeners
        this.itemClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is part of the only mask executeBindings() tests (0xd).
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (131 == variableId) {
            setFooter((com.obbetra.melo.recyclerviews.FooterWrapper) variable);
        }
        else if (77 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registering slot 0 unhooks the previous wrapper. Bit 0x1 is in the 0xd mask, so the next
     * pass re-reads the expanded state; the change is reported as BR.item.
     */
    public void setFooter(FooterWrapper Footer) {
        updateRegistration(0, Footer);
        this.footer = Footer;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setClickListener(View.OnClickListener ClickListener) {
        // Sets 0x2, which no mask in executeBindings() covers. The new listener still applies,
        // because _internalCallbackOnClick() reads this field at click time.
        this.clickListener = ClickListener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFooterChanged((FooterWrapper) object, fieldId);
        }
        return false;
    }
    /**
     * Field 0 (whole object) sets 0x1 and field 59 sets 0x4. Both fall in 0xd, so either one
     * redoes all three views.
     */
    private boolean onFooterChanged(FooterWrapper Footer, int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized(this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
            case 59:
                {
                    synchronized(this) {
                        dirtyFlags |= 0x4L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        int footerExpandedLabelInvisible = 0;
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final FooterWrapper footer = this.footer;
        final View.OnClickListener clickListener = this.clickListener;
        boolean footerExpanded = false;
        int footerExpandedProgressBarVisible = 0;
        boolean clickListenerNotNullFooterExpanded = false;
        if ((dirtyFlags & 0xdL) != 0) {
            // A null footer counts as collapsed: progress bar GONE, label VISIBLE and root
            // clickable.
            if (footer != null) {
                // read footer.expanded
                footerExpanded = footer.isExpanded();
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (footerExpanded) {
                    dirtyFlags |= 0x20L | 0x80L;
                }
                else {
                    dirtyFlags |= 0x10L | 0x40L;
                }
            }
            // 0 is View.VISIBLE and 8 is View.GONE. The label instead uses 4, View.INVISIBLE, so
            // its space stays reserved while the progress bar shows.
            if (footerExpanded) {
                footerExpandedProgressBarVisible = 0;
            } else {
                footerExpandedProgressBarVisible = 8;
            }
            // the footer is only clickable while not expanded
            clickListenerNotNullFooterExpanded = !footerExpanded;
            if (footerExpanded) {
                footerExpandedLabelInvisible = 4;
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // ViewBindingAdapter.setOnClick sets the listener and then sets clickable from the
            // flag, so the generated listener stays attached while clicks are turned off during
            // expansion.
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.root, this.itemClickListener, clickListenerNotNullFooterExpanded);
            this.label.setVisibility(footerExpandedLabelInvisible);
            this.progressBar.setVisibility(footerExpandedProgressBarVisible);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        final View.OnClickListener clickListener = this.clickListener;
        final boolean clickListenerNotNull = clickListener != null;
        if (clickListenerNotNull) {
            clickListener.onClick(callbackArg_0);
        }
    }

    /**
     * Throws RuntimeException unless the view carries the layer_holder_archive_footer layout tag.
     */
    public static LayerHolderArchiveFooterBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/layer_holder_archive_footer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayerHolderArchiveFooterBinding(bindingComponent, view);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
