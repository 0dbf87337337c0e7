/*
 * Binds the message list header to a MatchListViewModel. The model drives the match list's
 * adapter, decoration and layout manager, the disappear-info text and its visibility, and the
 * visibility of the new-match area. Setting the model or an observed property change ORs bits into
 * dirtyFlags under the object's lock. executeBindings takes and clears those bits, reads from the
 * model only what the set bits need, and updates only those views.
 */
package com.obbetra.melo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import com.obbetra.melo.BR;
import com.obbetra.melo.R;
import com.obbetra.melo.models.MatchUser;
import com.obbetra.melo.models.viewModel.MatchListViewModel;
import com.obbetra.melo.recyclerviews.adapters.ItemAdapter;
import com.obbetra.melo.uis.textviews.RobotoItalicTextView;
import com.obbetra.melo.uis.textviews.RobotoRegularTextView;
import com.obbetra.melo.utils.TextInputFilters;
import com.obbetra.melo.utils.binding.RecyclerBindings;

public class HeaderMessageBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Three untagged views with ids, placed at slots 4 to 6 of the mapped array.
     */
    private static final SparseIntArray sViewsWithIds;
    public final Space centerNewmatchSpace;
    public final RobotoItalicTextView newMatchIcon;
    public final RobotoRegularTextView disappearInfoText;
    public final RecyclerView matchList;
    public final Space spaceView;
    private final LinearLayout rootLayout;
    private final ConstraintLayout newMatchLayout;
    private MatchListViewModel matchListViewModel;
    /**
     * Bits: 0x1 model replaced or changed as a whole, 0x2 property 27 changed, 0x4 full rebind.
     * The value is -1 until the constructor's invalidateAll. Guarded by synchronized(this).
     */
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.space, 4);
        sViewsWithIds.put(R.id.ic_newmatch, 5);
        sViewsWithIds.put(R.id.center_newmatch_space, 6);
    }

    public HeaderMessageBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, used by setMatchListViewModel.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.centerNewmatchSpace = (Space) bindings[6];
        this.newMatchIcon = (RobotoItalicTextView) bindings[5];
        this.disappearInfoText = (RobotoRegularTextView) bindings[3];
        this.disappearInfoText.setTag(null);
        this.matchList = (RecyclerView) bindings[2];
        this.matchList.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.newMatchLayout = (ConstraintLayout) bindings[1];
        this.newMatchLayout.setTag(null);
        this.spaceView = (Space) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies inside both masks tested in executeBindings (0x7 and 0x5), so every view is
            // refreshed.
            dirtyFlags = 0x4;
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
        boolean variableSet = true;
        switch (variableId) {
            // Uses variable id 124, the same id FragmentRatingBinding maps to its view model; any
            // other id returns false.
            case 124:
                setMatchListViewModel((MatchListViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setMatchListViewModel(MatchListViewModel matchListViewModel) {
        // Moves observer slot 0 to the new model, so only its changes reach onFieldChange.
        updateRegistration(0, matchListViewModel);
        this.matchListViewModel = matchListViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeMatchListViewModel((MatchListViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Property 27 sets 0x2, which only the 0x7 mask includes. Such a change re-reads isEmptyMatch
     * and updates the new-match area, but leaves the list and the info text alone. Other property
     * ids return false.
     */
    private boolean onChangeMatchListViewModel(MatchListViewModel matchListViewModel, int fieldId) {
        boolean variableSet = true;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1;
                }
                return variableSet;
            case 27:
                synchronized (this) {
                    dirtyFlags |= 0x2;
                }
                return variableSet;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        MatchListViewModel vm = this.matchListViewModel;
        StaggeredGridLayoutManager layoutManager = null;
        ItemAdapter<MatchUser> itemAdapter = null;
        String disapperInfo = null;
        int disappearInfoTextVISIBLEVISIBLE = 0;
        RecyclerView.ItemDecoration itemDecoration = null;
        int emptyMatchNewMatchLayoutVISIBLEGONE = 0;
        boolean vmIsEmptyMatch = false;

        // With a null model isEmptyMatch stays false, so the new-match area is shown.
        if ((dirtyFlags & 0x7) != 0) {

            if (vm != null) {
                vmIsEmptyMatch = vm.isEmptyMatch();
            }
            if ((dirtyFlags & 0x7) != 0) {
                if (vmIsEmptyMatch) {
                    dirtyFlags |= 0x40;
                } else {
                    dirtyFlags |= 0x20;

                }
            }


            // Example: isEmptyMatch true gives GONE and hides the new-match area; false makes it
            // VISIBLE.
            emptyMatchNewMatchLayoutVISIBLEGONE = (vmIsEmptyMatch) ? RobotoItalicTextView.GONE : RobotoItalicTextView.VISIBLE;

            if ((dirtyFlags & 0x5) != 0) {
                if (vm != null) {

                    itemAdapter = vm.getAdapter();
                    disapperInfo = vm.getDisapperInfo();

                    layoutManager = vm.getLayoutManager();
                    itemDecoration = vm.getItemDecoration();
                }
                // Evaluated even when vm is null, in which case disapperInfo is still null.
                boolean defNullOrEmpty = TextInputFilters.isNullOrEmpty(disapperInfo);
                if ((dirtyFlags & 0x5) != 0) {
                    if (defNullOrEmpty) {
                        dirtyFlags |= 0x10;
                    } else {
                        dirtyFlags |= 0x8;
                    }
                }

                // The info text is GONE when the helper reports the text as null or empty, and
                // VISIBLE otherwise.
                disappearInfoTextVISIBLEVISIBLE = (defNullOrEmpty) ? RobotoItalicTextView.GONE : RobotoItalicTextView.VISIBLE;
            }
        }

        if ((dirtyFlags & 0x5) != 0) {
            // Text, visibility and list setup share the 0x5 mask, so replacing the model refreshes
            // all three together.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.disappearInfoText, disapperInfo);
            this.disappearInfoText.setVisibility(disappearInfoTextVISIBLEVISIBLE);
            RecyclerBindings.setAdapterWithDecoration(this.matchList, itemAdapter, itemDecoration, layoutManager);
        }
        if ((dirtyFlags & 0x7) != 0) {
            this.newMatchLayout.setVisibility(emptyMatchNewMatchLayoutVISIBLEGONE);
        }
    }

    public static HeaderMessageBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; any other tag, including null,
        // throws.
        if ("layout/header_message_0".equals(view.getTag())) {
            return new HeaderMessageBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
