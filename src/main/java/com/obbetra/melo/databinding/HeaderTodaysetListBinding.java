/*
 * Binds a header layout to a TodaySetListViewModel so that tapping its label calls the view
 * model's onClickTip. The tap goes through one generated listener, which looks up the current view
 * model when the tap happens, so replacing the view model needs no re-wiring. executeBindings()
 * only attaches that listener on a full invalidation.
 */
package com.obbetra.melo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.obbetra.melo.BR;
import com.obbetra.melo.models.viewModel.TodaySetListViewModel;
import com.obbetra.melo.uis.textviews.NotoBoldTextView;

public class HeaderTodaysetListBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout root;
    private final NotoBoldTextView label;
    // variables
    private TodaySetListViewModel viewModel;
    // listeners
    private final android.view.View.OnClickListener tipClickListener;

    public HeaderTodaysetListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observed slot, 0, holds the view model. mapBindings fills two slots, the root and
        // the label.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.label = (com.obbetra.melo.uis.textviews.NotoBoldTextView) bindings[1];
        this.label.setTag(null);
        setRootTag(root);
        // listeners
        this.tipClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Only 0x2 is set, which is the one bit executeBindings() acts on.
            dirtyFlags = 0x2L;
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
        if (124 == variableId) {
            setViewModel((TodaySetListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x1, which no branch of executeBindings() tests, so the pass this requests changes no
     * view. The listener already attached reads this field at click time.
     */
    public void setViewModel(TodaySetListViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((TodaySetListViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (field 0) counts; any other property id returns false and
     * triggers no rebind.
     */
    private boolean onViewModelChanged(TodaySetListViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized(this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final TodaySetListViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x2L) != 0) {
            this.label.setOnClickListener(this.tipClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        final TodaySetListViewModel viewModel = this.viewModel;
        final boolean viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {
            viewModel.onClickTip(callbackArg_0);
        }
    }

    /**
     * Throws RuntimeException unless the view carries the header_todayset_list layout tag.
     */
    public static HeaderTodaysetListBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/header_todayset_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeaderTodaysetListBinding(bindingComponent, view);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
