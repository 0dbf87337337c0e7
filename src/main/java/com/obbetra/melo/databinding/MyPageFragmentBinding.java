/*
 * Binds the my-page layout to a MyPageViewModel and to two plain variables, toolbarOffset and a
 * scroll listener, by tracking which of them changed in a long bitmask. Setters and
 * observable-field callbacks only set bits and request a rebind. executeBindings later snapshots
 * and clears the mask, reads only the view-model getters whose bits are set, and pushes the
 * results into the views. An included action-bar binding is invalidated and executed along with
 * this one. Ten click listeners share one callback that routes by source id to the current view
 * model's onClick methods.
 */
package com.obbetra.melo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.constraint.Guideline;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.obbetra.melo.BR;
import com.obbetra.melo.R;
import com.obbetra.melo.models.viewModel.MyPageViewModel;
import com.obbetra.melo.uis.ResizableImageView;
import com.obbetra.melo.uis.SettingCellView;
import com.obbetra.melo.uis.textviews.NotoBoldTextView;
import com.obbetra.melo.uis.textviews.NotoRegularTextView;
import com.obbetra.melo.uis.textviews.RobotoMediumTextView;

public class MyPageFragmentBinding extends ViewDataBinding implements OnClickListener.Listener {
    /**
     * There are twenty binding slots in all; the root at slot 0 includes one layout, and its
     * binding object is placed in slot 17.
     */
    private static final ViewDataBinding.IncludedLayouts includes;

    /**
     * These views have an id but no binding expression; they are mapped to slots 18 and 19 so the
     * constructor can still expose them as fields.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        includes = new ViewDataBinding.IncludedLayouts(20);
        includes.setIncludes(0,
                new String[]{"view_scrollable_fakeactionbar"},
                new int[]{17},
                new int[]{R.layout.view_scrollable_fakeactionbar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.guideline, 18);
        viewsWithIds.put(R.id.my_code, 19);
    }

    public final FakeActionBarBinding includedActionBar;

    public final NotoBoldTextView referenceCodeText;

    public final NotoRegularTextView buildInfoText;

    public final SettingCellView csCell;

    public final SettingCellView deactivateCell;

    public final Guideline guideline;

    public final ResizableImageView profileImage;

    public final FrameLayout avatarContainer;

    public final SettingCellView logoutCell;

    private final FrameLayout rootLayout;

    public final NotoRegularTextView myCodeText;

    public final NotoBoldTextView nameText;

    public final SettingCellView policyCell;

    public final SettingCellView ratingCell;

    public final NestedScrollView scrollView;

    public final AppCompatImageView shareCodeButton;

    public final SettingCellView storeCell;

    public final SettingCellView termsCell;

    public final NotoRegularTextView versionText;

    public final RobotoMediumTextView voiceRecordText;

    /**
     * Pending-change bits are 0x1 action bar, 0x2 view model replaced or its all-properties id,
     * 0x4 toolbarOffset, 0x8 scrollListener, 0x10 name, 0x20 image, 0x40 reference code, 0x80
     * score average, 0x100 gem count and 0x200 full invalidation. The mask starts with every bit
     * set, and the constructor's invalidateAll narrows it to 0x200. The methods below touch it
     * only inside synchronized (this).
     */
    private long dirtyFlags = -1L;

    private int toolbarOffset;

    private NestedScrollView.OnScrollChangeListener scrollListener;

    private MyPageViewModel viewModel;

    private final View.OnClickListener deactivateListener;
    private final View.OnClickListener logoutListener;
    private final View.OnClickListener termsListener;
    private final View.OnClickListener csListener;
    private final View.OnClickListener policyListener;
    private final View.OnClickListener imageListener;
    private final View.OnClickListener ratingListener;
    private final View.OnClickListener storeListener;
    private final View.OnClickListener shareCodeListener;
    private final View.OnClickListener voiceRecordListener;

    public MyPageFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Declares two observable slots, matching the cases in onFieldChange: slot 0 answers to
        // the included action bar and slot 1 to the view model.
        super(bindingComponent, root, 2);
        // mapBindings walks the inflated tree once and fills a 20-entry array indexed by binding
        // slot. The casts below rely on each slot holding the view type the layout puts there;
        // otherwise a ClassCastException is thrown here.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, includes, viewsWithIds);
        this.includedActionBar = (FakeActionBarBinding) bindings[17];
        // Links the included action-bar binding to this one as its container.
        setContainedBinding(includedActionBar);
        this.referenceCodeText = (NotoBoldTextView) bindings[5];
        // Clearing the tag removes the layout marker that mapBindings used to locate this view.
        // guideline and myCodeText are found by id instead, so their tags are left as they are.
        this.referenceCodeText.setTag(null);
        this.buildInfoText = (NotoRegularTextView) bindings[7];
        this.buildInfoText.setTag(null);
        this.csCell = (SettingCellView) bindings[11];
        this.csCell.setTag(null);
        this.deactivateCell = (SettingCellView) bindings[14];
        this.deactivateCell.setTag(null);
        this.guideline = (Guideline) bindings[18];
        this.profileImage = (ResizableImageView) bindings[4];
        this.profileImage.setTag(null);
        this.avatarContainer = (FrameLayout) bindings[3];
        this.avatarContainer.setTag(null);
        this.logoutCell = (SettingCellView) bindings[15];
        this.logoutCell.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.myCodeText = (NotoRegularTextView) bindings[19];
        this.nameText = (NotoBoldTextView) bindings[2];
        this.nameText.setTag(null);
        this.policyCell = (SettingCellView) bindings[13];
        this.policyCell.setTag(null);
        this.ratingCell = (SettingCellView) bindings[9];
        this.ratingCell.setTag(null);
        this.scrollView = (NestedScrollView) bindings[1];
        this.scrollView.setTag(null);
        this.shareCodeButton = (AppCompatImageView) bindings[6];
        this.shareCodeButton.setTag(null);
        this.storeCell = (SettingCellView) bindings[10];
        this.storeCell.setTag(null);
        this.termsCell = (SettingCellView) bindings[12];
        this.termsCell.setTag(null);
        this.versionText = (NotoRegularTextView) bindings[16];
        this.versionText.setTag(null);
        this.voiceRecordText = (RobotoMediumTextView) bindings[8];
        this.voiceRecordText.setTag(null);
        // Tags the root with this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // listeners
        this.deactivateListener = new OnClickListener(this, 9);
        // Each listener carries a fixed source id that _internalCallbackOnClick switches on: 1
        // avatar, 2 share code, 3 voice record, 4 rating, 5 store, 6 csCell, 7 terms, 8 policy, 9
        // deactivate, 10 logout.
        this.logoutListener = new OnClickListener(this, 10);
        this.termsListener = new OnClickListener(this, 7);
        this.csListener = new OnClickListener(this, 6);
        this.policyListener = new OnClickListener(this, 8);
        this.imageListener = new OnClickListener(this, 1);
        this.ratingListener = new OnClickListener(this, 4);
        this.storeListener = new OnClickListener(this, 5);
        this.shareCodeListener = new OnClickListener(this, 2);
        this.voiceRecordListener = new OnClickListener(this, 3);
        // Marks everything dirty as the last constructor step. The first executeBindings then sets
        // the texts, the click listeners and the scroll listener in one pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x200L;
        }
        includedActionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includedActionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 23:
                setToolbarOffset((int) variable);
                break;
            case 84:
                setScrollListener((NestedScrollView.OnScrollChangeListener) variable);
                break;
            case 124:
                setViewModel((MyPageViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Stores the value before setting bit 0x4, so the rebind requested afterwards reads the new
     * offset. executeBindings hands that offset to the included action bar's setIconResId.
     */
    public void setToolbarOffset(int toolbarOffset) {
        this.toolbarOffset = toolbarOffset;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.titleRes);
        super.requestRebind();
    }

    /**
     * Bit 0x8 makes the next pass reattach this listener to scrollView; passing null removes the
     * current one there.
     */
    public void setScrollListener(NestedScrollView.OnScrollChangeListener scrollListener) {
        this.scrollListener = scrollListener;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    /**
     * updateRegistration comes first so that property changes from the new model arrive in slot 1
     * of onFieldChange and the previous model stops reporting. Bit 0x2 then makes the next pass
     * reread every view-model getter, because every view-model mask includes 0x2.
     */
    public void setViewModel(MyPageViewModel viewModel) {
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludedActionBar((FakeActionBarBinding) object, fieldId);
            case 1:
                return onChangeViewModel((MyPageViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0, the all-properties id, sets a bit here (0x1); any other id returns false.
     */
    private boolean onChangeIncludedActionBar(FakeActionBarBinding includedActionBar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Maps each changed property id to the bit of the one getter that depends on it, so only that
     * view is refreshed. Id 0 sets 0x2 and so refreshes all of them. Example: id 49 sets 0x20;
     * executeBindings then matches 0x20 & 0x222 and reloads only the profile image. Unknown ids
     * return false.
     */
    private boolean onChangeViewModel(MyPageViewModel viewModel, int fieldId) {
        boolean result = true;
        switch (fieldId) {
            case 0: {
                result = true;
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                break;
            }
            case 39: {
                result = true;
                synchronized (this) {
                    dirtyFlags |= 0x100L;
                }
                break;
            }
            case 49: {
                result = true;
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                break;
            }
            case 72: {
                result = true;
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                break;
            }
            case 103: {
                result = true;
                synchronized (this) {
                    dirtyFlags |= 0x40L;
                }
                break;
            }
            case 108: {
                result = true;
                synchronized (this) {
                    dirtyFlags |= 0x80L;
                }
                break;
            }
            default:
                result = false;
                break;
        }
        return result;
    }

    /**
     * Applies pending changes in two phases. It first reads from the view model only the values
     * whose bits are set, then writes each value into its view under the same mask, and finally
     * runs the included binding. A null view model leaves every read at null, so the text views
     * receive null.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and zeroed under the lock, so a change arriving during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int toolbarOffset = this.toolbarOffset;
        java.lang.String viewModelVersion = null;
        java.lang.String viewModelName = null;
        NestedScrollView.OnScrollChangeListener scrollListener = this.scrollListener;
        java.lang.String viewModelReferenceCode = null;
        java.lang.String viewModelImage = null;
        java.lang.String viewModelScoreAvg = null;
        java.lang.String viewModelGemCount = null;
        MyPageViewModel viewModel = this.viewModel;
        java.lang.String descriptionOfReferenceCode2 = null;

        // The preference string is read only on a full invalidation, so a later change to the
        // stored value shows only after invalidateAll.
        if ((dirtyFlags & 0x200L) != 0) {

                    descriptionOfReferenceCode2 = com.obbetra.melo.utils.AppPreferences.getDescriptionOfReferenceCode2();
        }
        // 0x3f2 is the union of every bit a view-model getter depends on; when none of those bits
        // is set, all getter reads are skipped.
        if ((dirtyFlags & 0x3f2L) != 0) {


            // The version has no property bit of its own, so it is reread only when the model is
            // replaced, all its properties change, or everything is invalidated.
            if ((dirtyFlags & 0x202L) != 0) {

                // localize variables for thread safety
                // viewModel.version

                    if (viewModel != null) {

                        viewModelVersion = viewModel.getVersion();


                    }
            }
            // The gem count follows bit 0x100 (property id 39) and ends up as storeCell's
            // description.
            if ((dirtyFlags & 0x302L) != 0) {


                    if (viewModel != null) {

                        viewModelGemCount = viewModel.getGemCount();


                    }
            }
            if ((dirtyFlags & 0x212L) != 0) {
                    if (viewModel != null) {
                        viewModelName = viewModel.getName();
                    }
            }
            if ((dirtyFlags & 0x242L) != 0) {
                    if (viewModel != null) {
                        viewModelReferenceCode = viewModel.getReferenceCode();
                    }
            }
            if ((dirtyFlags & 0x222L) != 0) {

                // localize variables for thread safety
                // viewModel.image

                    if (viewModel != null) {

                            viewModelImage = viewModel.getImage();

                    }
            }
            // The score average follows bit 0x80 (property id 108) and ends up as ratingCell's
            // description.
            if ((dirtyFlags & 0x282L) != 0) {

                    if (viewModel != null) {
                        viewModelScoreAvg = viewModel.getScoreAvg();
                    }
            }
        }
        // Bit 0x4 or a full invalidation sends the offset value into the included action bar.
        if ((dirtyFlags & 0x204L) != 0) {

            // localize variables for thread safety
            // toolbarOffset

            this.includedActionBar.setIconResId(toolbarOffset);
        }
        if ((dirtyFlags & 0x242L) != 0) {
                TextViewBindingAdapter.setText(this.referenceCodeText, viewModelReferenceCode);
            }
        // The click listeners never change, so they are attached only on full invalidation, which
        // the constructor triggers once.
        if ((dirtyFlags & 0x200L) != 0) {

            // localize variables for thread safety
            // descriptionOfReferenceCode2

            TextViewBindingAdapter.setText(this.buildInfoText, descriptionOfReferenceCode2);
            this.csCell.setOnClickListener(this.csListener);
            this.deactivateCell.setOnClickListener(this.deactivateListener);
            this.avatarContainer.setOnClickListener(this.imageListener);
            this.logoutCell.setOnClickListener(this.logoutListener);
            this.policyCell.setOnClickListener(this.policyListener);
            this.ratingCell.setOnClickListener(this.ratingListener);
            this.shareCodeButton.setOnClickListener(this.shareCodeListener);
            this.storeCell.setOnClickListener(this.storeListener);
            this.termsCell.setOnClickListener(this.termsListener);
            this.voiceRecordText.setOnClickListener(this.voiceRecordListener);
        }
        // The image is loaded through the project's setImageUrl adapter, and only when the image
        // property, the model or everything changed.
        if ((dirtyFlags & 0x222L) != 0) {

            // localize variables for thread safety
            // viewModelImage

            com.obbetra.melo.utils.binding.BindingAdapters.setImageUrl(this.profileImage, viewModelImage);
        }
        if ((dirtyFlags & 0x212L) != 0) {

            // localize variables for thread safety
            // viewModelName

            TextViewBindingAdapter.setText(this.nameText, viewModelName);
        }
        if ((dirtyFlags & 0x282L) != 0) {

            // localize variables for thread safety
            // viewModelScoreAvg

            this.ratingCell.setDescription(viewModelScoreAvg);
        }
        if ((dirtyFlags & 0x208L) != 0) {

            // localize variables for thread safety
            // scrollListener

            this.scrollView.setOnScrollChangeListener(scrollListener);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            // localize variables for thread safety
            // viewModelGemCount

            this.storeCell.setDescription(viewModelGemCount);
        }
        if ((dirtyFlags & 0x202L) != 0) {

            // localize variables for thread safety
            // viewModelVersion

            TextViewBindingAdapter.setText(this.versionText, viewModelVersion);
        }
        // Runs any pending bindings of the included action bar after this layout's own views, on
        // every pass and whatever bits were set.
        executeBindingsOn(includedActionBar);
    }

    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        MyPageViewModel viewModel = null;

        // Each case reads this.viewModel at click time rather than a captured copy, so a click
        // before a view model is set, or after it is cleared, does nothing. The clicked view is
        // passed on unchanged.
        switch(sourceId) {
            case 9: {
                // viewModel
                viewModel = this.viewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickDeactivate(callbackArg_0);
                }
                break;
            }
            case 10: {
                // viewModel
                viewModel = this.viewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickLogout(callbackArg_0);
                }
                break;
            }
            case 7: {
                // viewModel
                viewModel = this.viewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickTerms(callbackArg_0);
                }
                break;
            }
            case 6: {
                // viewModel
                viewModel = this.viewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickCS(callbackArg_0);
                }
                break;
            }
            case 8: {
                // viewModel
                viewModel = this.viewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickPolicy(callbackArg_0);
                }
                break;
            }
            case 1: {
                // viewModel
                viewModel = this.viewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickImage(callbackArg_0);
                }
                break;
            }
            case 4: {
                // viewModel
                viewModel = this.viewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickRating(callbackArg_0);
                }
                break;
            }
            case 5: {
                // viewModel
                viewModel = this.viewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickStore(callbackArg_0);
                }
                break;
            }
            case 2: {
                // viewModel
                viewModel = this.viewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickShareCode(callbackArg_0);
                }
                break;
            }
            case 3: {
                // viewModel
                viewModel = this.viewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickVoiceRecord(callbackArg_0);
                }
                break;
            }
        }
    }

    /**
     * Accepts only a root whose tag is the layout marker "layout/fragment_mypage_0". Any other
     * tag, including null, throws RuntimeException before a binding is built.
     */
    public static MyPageFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_mypage_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MyPageFragmentBinding(bindingComponent, view);
    }
}
