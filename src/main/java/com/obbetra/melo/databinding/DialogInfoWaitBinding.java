/*
 * Gives typed access to the views of an info-wait dialog layout: a main layer, title, description,
 * close view and top space. It binds no data. The constructor maps the root and five id-only views
 * into a six-slot array, clears the root's tag and queues one pass. That pass only resets the
 * dirty flag. inflate and bind create instances, and bind checks the root tag first.
 */
package com.obbetra.melo.databinding;

import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import com.obbetra.melo.R;
import com.obbetra.melo.uis.DailyGemLayout;
import com.obbetra.melo.uis.textviews.NotoBoldTextView;
import com.obbetra.melo.uis.textviews.NotoRegularTextView;

/**
 * A binding with no variables and no expressions: its views are reachable by id only, and
 * executeBindings() only clears the flags.
 */
public class DialogInfoWaitBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Each id is tied to the array slot its view lands in: main_layer 1, daily_title 2,
     * description 3, close 4, top_space 5. Slot 0 is the root.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final NotoBoldTextView closeButton;
    public final NotoBoldTextView dailyTitle;
    public final NotoRegularTextView descriptionText;
    public final DailyGemLayout mainLayer;
    private final ConstraintLayout rootLayout;
    public final Space topSpace;


    static {
        viewsWithIds.put(R.id.main_layer, 1);
        viewsWithIds.put(R.id.daily_title, 2);
        viewsWithIds.put(R.id.description, 3);
        viewsWithIds.put(R.id.close, 4);
        viewsWithIds.put(R.id.top_space, 5);
    }

    /**
     * All bits set until the constructor's invalidateAll() replaces them with 0x1.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
    public DialogInfoWaitBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root plus the five views listed in viewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds);
        this.closeButton = (NotoBoldTextView) bindings[4];
        this.dailyTitle = (NotoBoldTextView) bindings[2];
        this.descriptionText = (NotoRegularTextView) bindings[3];
        this.mainLayer = (DailyGemLayout) bindings[1];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Only the root has its tag cleared, since the other five views are found by id.
        this.rootLayout.setTag(null);
        this.topSpace = (Space) bindings[5];
        setRootTag(root);

        // Queues the single pass, and until it runs hasPendingBindings() reports true.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit ever set, so hasPendingBindings() stays true until
            // executeBindings() runs.
            dirtyFlags = 0x1L;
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
        // No variables exist, so every id is rejected and nothing is stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observable slots were passed to super, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound. Clearing the flags is all the pass does, and afterwards
        // hasPendingBindings() returns false.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static DialogInfoWaitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static DialogInfoWaitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (DialogInfoWaitBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.dialog_info_wait, root, attachToRoot, bindingComponent);
    }

    public static DialogInfoWaitBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Requires the tag "layout/dialog_info_wait_0" on the root. Any other tag, null included,
        // throws RuntimeException.
        if (!"layout/dialog_info_wait_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogInfoWaitBinding(bindingComponent, view);
    }
}
