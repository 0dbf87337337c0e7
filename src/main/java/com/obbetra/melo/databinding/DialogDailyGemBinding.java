/*
 * Binds an Alert's title and content into the two text views of a dialog layout, and exposes a
 * close view that is found by id only. setAlert and invalidateAll only raise bits in dirtyFlags
 * and request a rebind. executeBindings() later takes and clears those bits under the lock and
 * writes both texts in one pass. The static inflate and bind methods create instances, and bind
 * rejects a root view whose tag is not this layout's tag.
 */
package com.obbetra.melo.databinding;

import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obbetra.melo.BR;
import com.obbetra.melo.R;
import com.obbetra.melo.models.Alert;
import com.obbetra.melo.uis.textviews.NotoBoldTextView;
import com.obbetra.melo.uis.textviews.NotoRegularTextView;

public class DialogDailyGemBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps R.id.close to slot 3 of the array that mapBindings fills, so the close view lands at
     * index 3 even though no expression uses it.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final NotoBoldTextView closeButton;
    public final NotoBoldTextView titleText;
    public final NotoRegularTextView contentText;
    private final ConstraintLayout rootLayout;

    static {
        viewsWithIds.put(R.id.close, 3);
    }

    private Alert alert;
    /**
     * All bits start set so that hasPendingBindings() is true even before the constructor's
     * invalidateAll() narrows the value to 0x2.
     */
    private long dirtyFlags = 0xffffffffffffffffL;

    public DialogDailyGemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Builds a 4-slot array: 0 is the root, 1 and 2 are the tagged text views and 3 is the
        // close view found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds);
        this.closeButton = (NotoBoldTextView) bindings[3];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.titleText = (NotoBoldTextView) bindings[2];
        this.titleText.setTag(null);
        this.contentText = (NotoRegularTextView) bindings[1];
        this.contentText.setTag(null);

        setRootTag(root);

        // Queues the first pass, so both texts are written even if setAlert is never called. With
        // no alert, they are set to null.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-refresh bit and setAlert sets 0x1. executeBindings() tests 0x3, so
            // either one rewrites both texts.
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
        switch (variableId) {
            case 3:
                setAlert((Alert) variable);
                return true;
            default:
                return false;
        }
    }

    public void setAlert(Alert Alert) {
        // The reference is stored before the flag is raised, so the pass that consumes 0x1 reads
        // this alert.
        this.alert = Alert;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.alert);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers zero observable slots, so no field change is ever reported
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setAlert during this pass raises a
        // fresh bit and gets its own pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String alertGetTitle = null;
        String alertGetContent = null;
        Alert alert = this.alert;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null alert leaves both strings null, so both views are set to null rather than
            // keeping the previous alert's text.
            if (alert != null) {
                // read alert.title
                alertGetTitle = alert.getTitle();
                // read alert.content
                alertGetContent = alert.getContent();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, alertGetTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, alertGetContent);
        }
    }

    public static DialogDailyGemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static DialogDailyGemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (DialogDailyGemBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.dialog_daily_gem, root, attachToRoot, bindingComponent);
    }

    public static DialogDailyGemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/dialog_daily_gem_0". A view from any other layout
        // throws RuntimeException before a binding is built.
        if (!"layout/dialog_daily_gem_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogDailyGemBinding(bindingComponent, view);
    }
}
