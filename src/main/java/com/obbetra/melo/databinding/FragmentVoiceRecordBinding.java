/*
 * Connects the voice recording screen to a VoiceSampleListViewModel, which supplies the sample
 * grid's adapter, decoration and layout manager. It also takes a RecordViewModel and a click
 * listener and hands both to the included record-dialog binding. Setters and observed whole-object
 * changes OR bits into dirtyFlags under the object's lock. executeBindings takes and clears those
 * bits, pushes only the values whose bits are set, and then runs the include's own pending
 * bindings.
 */
package com.obbetra.melo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.SparseIntArray;
import android.view.View;

import com.obbetra.melo.BR;
import com.obbetra.melo.R;
import com.obbetra.melo.models.VoiceSample;
import com.obbetra.melo.models.viewModel.RecordViewModel;
import com.obbetra.melo.models.viewModel.VoiceSampleListViewModel;
import com.obbetra.melo.recyclerviews.adapters.ItemAdapter;
import com.obbetra.melo.uis.textviews.NotoRegularTextView;
import com.obbetra.melo.utils.binding.RecyclerBindings;

public class FragmentVoiceRecordBinding extends ViewDataBinding {

    /**
     * Slot 0 is the root, with the record dialog layout included at index 2 of the mapped array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives the two untagged views, the action-bar space and the popular-voice text, slots 3 and 4
     * in the mapped array.
     */
    private static final SparseIntArray sViewsWithIds;
    public final Space actionBarSpace;
    public final NotoRegularTextView popularVoice;
    public final RecyclerView sampleList;
    private final ConstraintLayout rootLayout;
    private final DialogVoiceRecordBinding dialogRecordInclude;
    private View.OnClickListener clickListener;
    private VoiceSampleListViewModel sampleListViewModel;
    private RecordViewModel recordViewModel;
    /**
     * Bits: 0x1 sample list model, 0x2 dialog include change, 0x4 record model, 0x8 click
     * listener, 0x10 full rebind. Starts at -1 until the constructor's invalidateAll sets it to
     * 0x10. Guarded by synchronized(this).
     */
    private long dirtyFlags = -1;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"dialog_voice_record"}, new int[]{2}, new int[]{R.layout.dialog_voice_record});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actionbar_space, 3);
        sViewsWithIds.put(R.id.popular_voice, 4);
    }

    public FragmentVoiceRecordBinding(DataBindingComponent bindingComponent, View root) {
        // Three observable slots: 0 for the sample list model, 1 for the dialog include as routed
        // in onFieldChange, 2 for the record model.
        super(bindingComponent, root, 3);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.actionBarSpace = (Space) bindings[3];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.popularVoice = (NotoRegularTextView) bindings[4];
        this.dialogRecordInclude = (DialogVoiceRecordBinding) bindings[2];
        setContainedBinding(this.dialogRecordInclude);
        this.sampleList = (RecyclerView) bindings[1];
        this.sampleList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of every mask tested in executeBindings (0x11, 0x14, 0x18), so this
            // value alone redoes every step.
            dirtyFlags = 0x10;
        }
        this.dialogRecordInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.dialogRecordInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids other than these three return false.
        boolean variableSet = true;
        switch (variableId) {
            case 100:
                setRecordViewModel((RecordViewModel) variable);
                break;
            case 57:
                setSampleListViewModel((VoiceSampleListViewModel) variable);
                break;
            case 76:
                setClickListener((View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        // The listener is not observed; it reaches the include only on the next pass, through bit
        // 0x8.
        this.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x8;
        }
        notifyPropertyChanged(BR.recordClickListener);
        super.requestRebind();
    }

    public void setSampleListViewModel(VoiceSampleListViewModel sampleListViewModel) {
        // Moves observer slot 0 to the new model, so only its changes reach onFieldChange.
        updateRegistration(0, sampleListViewModel);
        this.sampleListViewModel = sampleListViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(BR.sampleListViewModel);
        super.requestRebind();
    }

    public void setRecordViewModel(RecordViewModel recordViewModel) {
        // Uses slot 2 because slot 1 is routed to the dialog include in onFieldChange.
        updateRegistration(2, recordViewModel);
        this.recordViewModel = recordViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4;
        }
        notifyPropertyChanged(BR.recordViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSampleListViewModel((VoiceSampleListViewModel) object, fieldId);
            case 1:
                return onChangeDialogRecord((DialogVoiceRecordBinding) object, fieldId);
            case 2:
                return onChangeRecordViewModel((RecordViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, a change of the whole object, marks it dirty; a change to a single property
     * returns false and does not refresh the list.
     */
    private boolean onChangeSampleListViewModel(VoiceSampleListViewModel sampleListViewModel, int fieldId) {
        boolean variableSet = true;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1;
                }
                return variableSet;
        }
        return false;
    }

    private boolean onChangeDialogRecord(DialogVoiceRecordBinding dialogRecord, int fieldId) {
        boolean variableSet = true;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x2;
                }
                return variableSet;
        }
        return false;
    }

    private boolean onChangeRecordViewModel(RecordViewModel recordViewModel, int fieldId) {
        boolean variableSet = true;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x4;
                }
                return variableSet;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            // Taking and clearing under the lock means a change made during this pass sets fresh
            // bits for a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        VoiceSampleListViewModel vm = this.sampleListViewModel;
        RecordViewModel recordViewModel = this.recordViewModel;
        StaggeredGridLayoutManager layoutManager = null;
        RecyclerView.ItemDecoration itemDecoration = null;
        ItemAdapter<VoiceSample> itemAdapter = null;
        // With a null model the adapter, decoration and layout manager all stay null and are
        // passed to the list that way.
        if ((dirtyFlags & 0x11) != 0) {
            if (vm != null) {
                layoutManager = vm.getLayoutManager();
                itemDecoration = vm.getItemDecoration();
                itemAdapter = vm.getAdapter();
            }
        }
        if ((dirtyFlags & 0x14) != 0) {
            // The include gets the record model when that model changed or a full rebind is
            // pending; it applies the model in its own pass at executeBindingsOn below.
            this.dialogRecordInclude.setViewModel(recordViewModel);
        }
        if ((dirtyFlags & 0x18) != 0) {
            this.dialogRecordInclude.setClickListener(clickListener);
        }
        if ((dirtyFlags & 0x11) != 0) {
            RecyclerBindings.setAdapterWithDecoration(this.sampleList, itemAdapter, itemDecoration, layoutManager);
        }
        // Runs last, so the include's pass sees the model and listener set just above.
        executeBindingsOn(this.dialogRecordInclude);
    }

    public static FragmentVoiceRecordBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; any other tag, including null,
        // throws.
        if ("layout/fragment_voice_record_0".equals(view.getTag())) {
            return new FragmentVoiceRecordBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
