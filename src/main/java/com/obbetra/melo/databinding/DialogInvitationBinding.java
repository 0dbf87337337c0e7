/*
 * Binds the invitation dialog layout to a MyPageViewModel. It shows the view model's reference
 * code and a description text read from AppPreferences, and it sends taps on the share image to
 * the view model. Setters and observed changes only set bits in dirtyFlags under the object lock
 * and ask for a rebind. executeBindings later takes and clears those bits and updates just the
 * views whose bits are set. Clicks go through one callback listener that looks up the current view
 * model when the tap happens.
 */
package com.obbetra.melo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obbetra.melo.BR;
import com.obbetra.melo.R;
import com.obbetra.melo.models.viewModel.MyPageViewModel;
import com.obbetra.melo.utils.AppPreferences;

public class DialogInvitationBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final android.databinding.ViewDataBinding.IncludedLayouts
            includes = null;
    private static final android.util.SparseIntArray viewsWithIds = null;
    public final com.obbetra.melo.uis.textviews.NotoBoldTextView referenceCodeText;
    private final LinearLayout rootLayout;
    private final com.obbetra.melo.uis.textviews.NotoRegularTextView shareCodeText;
    public final android.support.v7.widget.AppCompatImageView shareButton;
    private final View.OnClickListener shareListener;
    private MyPageViewModel viewModel;
    // bit set of bindings that still have to be executed
    private long dirtyFlags = -1;

    /**
     * mapBindings fills four slots from the tagged layout: 0 is the root, 1 the description text,
     * 2 the code text and 3 the share image. Each view's tag is then cleared. The constructor ends
     * with invalidateAll, so the first pass binds everything even before a view model is set.
     */
    public DialogInvitationBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.referenceCodeText = (com.obbetra.melo.uis.textviews.NotoBoldTextView) bindings[2];
        this.referenceCodeText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.shareCodeText = (com.obbetra.melo.uis.textviews.NotoRegularTextView) bindings[1];
        this.shareCodeText.setTag(null);
        this.shareButton = (android.support.v7.widget.AppCompatImageView) bindings[3];
        this.shareButton.setTag(null);
        setRootTag(root);
        // Callback id 1. The handler ignores the id, so every click from this listener ends up in
        // onClickShareCode.
        this.shareListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * 0x4 is the full-refresh bit. It is the only bit that re-reads the AppPreferences description
     * and re-attaches the click listener. 0x1 (view model replaced or changed as a whole) and 0x2
     * (view model field 103 changed) only refresh the reference code.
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
        // Only id 124 is accepted. Any other id returns false, which tells the caller the variable
        // does not belong to this layout.
        switch (variableId) {
            case 124:
                setViewModel((MyPageViewModel) variable);
                break;
            default:
                variableSet = false ;
                break;
        }
        return variableSet;
    }

    public void setViewModel(MyPageViewModel ViewModel) {
        // Registering at local field id 0 moves change observation to this view model. Its later
        // property changes then arrive in onFieldChange with local id 0.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((MyPageViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 means the whole object changed and shares bit 0x1 with setViewModel. fieldId 103
     * gets its own bit, 0x2. Both still re-read the reference code, because that block's mask 0x7
     * covers all three bits. Any other field returns false, so no rebind is requested.
     */
    private boolean onChangeViewModel(MyPageViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 103: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String descriptionOfReferenceCode = null;
        String referenceCode = null;
        // Copying and clearing the flags in one locked step matters here. A change that lands
        // while views are being updated sets fresh bits and triggers another pass instead of being
        // lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final MyPageViewModel viewModel = this.viewModel;

        // Example: after only a field 103 change, dirtyFlags is 0x2. This block runs, but the two
        // 0x4 blocks below are skipped. With a null view model, referenceCode stays null and that
        // null is what the text receives.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.referenceCode
                referenceCode = viewModel.getReferenceCode();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // read AppPreferences.getDescriptionOfReferenceCode2()
            descriptionOfReferenceCode = AppPreferences.getDescriptionOfReferenceCode2();
        }

        if ((dirtyFlags & 0x7L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.referenceCodeText, referenceCode);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.shareCodeText,
                    descriptionOfReferenceCode);

            this.shareButton.setOnClickListener(shareListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The view model is read at click time, so one set after the last bind is still used. With
        // none set, the tap does nothing.
        final MyPageViewModel viewModel = this.viewModel;

        boolean viewModelNotNull = viewModel != null;

        if (viewModelNotNull) {
            viewModel.onClickShareCode(callbackArg_0);
        }
    }
    public static DialogInvitationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogInvitationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (DialogInvitationBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.dialog_invitation, root, attachToRoot, bindingComponent);
    }
    public static DialogInvitationBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a root whose tag is not this layout's tag, so a binding is never built over
        // another layout's views.
        if (!"layout/dialog_invitation_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogInvitationBinding(bindingComponent, view);
    }
}
