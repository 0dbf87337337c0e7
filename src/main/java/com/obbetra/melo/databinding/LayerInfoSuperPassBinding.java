/*
 * Fills a super pass info panel: an image, a title and a description chosen by whether passCount
 * is zero, with userName formatted into the description when the count is not zero. Neither
 * variable is observed, so changes arrive only through the setters, which OR bits into mDirtyFlags
 * and request a rebind. executeBindings() takes and clears the bits and writes only the views they
 * affect.
 */
package com.obbetra.melo.databinding;

import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obbetra.melo.BR;
import com.obbetra.melo.R;
import com.obbetra.melo.uis.textviews.NotoBoldTextView;
import com.obbetra.melo.uis.textviews.NotoRegularTextView;

public class LayerInfoSuperPassBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sparseIds = null;
    public final NotoRegularTextView descriptionView;
    public final NotoBoldTextView titleView;
    private final ConstraintLayout mboundView0;
    private final AppCompatImageView mboundView1;
    // Bit set of the bindings that still have to be re-evaluated
    private long mDirtyFlags = -1;
    private int mPassCount;
    private String mUserName;

    public LayerInfoSuperPassBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // No observable slots, which is why onFieldChange() always returns false.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, includes, sparseIds);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // mboundView1 comes from index 2 of the mapped views, while titleView comes from index 1.
        this.mboundView1 = (AppCompatImageView) bindings[2];
        this.mboundView1.setTag(null);
        this.descriptionView = (NotoRegularTextView) bindings[3];
        this.descriptionView.setTag(null);
        this.titleView = (NotoBoldTextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is in both masks 7 and 6, so it rewrites the image, the title and the
            // description.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 67:
                setUserName((String) variable);
                return true;
            case 87:
                // The value must be a non-null Integer, since unboxing null throws
                // NullPointerException.
                setPassCount(((Integer) variable).intValue());
                return true;
            default:
                return false;
        }
    }

    public void setUserName(String userName) {
        this.mUserName = userName;
        synchronized (this) {
            // Bit 1 is only in mask 7, so a name change rewrites only the description.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.userName);
        super.requestRebind();
    }

    public void setPassCount(int passCount) {
        this.mPassCount = passCount;
        synchronized (this) {
            // Bit 2 is in masks 6 and 7, so a count change rewrites every view.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.passCount);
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
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Drawable mboundView1Drawable = null;
        String titleViewText = null;
        String userName = this.mUserName;
        int passCount = this.mPassCount;
        boolean passCountEQ0;
        if ((dirtyFlags & 7) != 0) {
            passCountEQ0 = passCount == 0;
            // Image and title depend only on the count (mask 6), so a change to the name alone
            // leaves them untouched.
            if ((dirtyFlags & 6) != 0) {
                if (passCountEQ0) {
                    dirtyFlags = (dirtyFlags | 16) | 64;
                } else {
                    dirtyFlags = (dirtyFlags | 8) | 32;
                }
            }
            // Derived bit 128 marks a non-zero count, which selects the formatted description; 256
            // marks zero.
            if ((dirtyFlags & 7) != 0) {
                if (passCountEQ0) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
            if ((dirtyFlags & 6) != 0) {
                if (passCountEQ0) {
                    mboundView1Drawable = getDrawableFromResource(this.mboundView1, R.drawable.popup_img_graphic_01);
                } else {
                    mboundView1Drawable = getDrawableFromResource(this.mboundView1, R.drawable.popup_img_graphic_02);
                }
                if (passCountEQ0) {
                    titleViewText = this.titleView.getResources().getString(R.string.super_pass_dialog_title1);
                } else {
                    titleViewText = this.titleView.getResources().getString(R.string.super_pass_dialog_title3);
                }
            }
        } else {
            passCountEQ0 = false;
        }
        String descriptionViewText = null;
        if ((128 & dirtyFlags) != 0) {
            // Example: passCount 3 with a name set takes bit 128, so the name is formatted into
            // description3 with the default locale.
            descriptionViewText = String.format(this.descriptionView.getResources().getString(R.string.super_pass_dialog_description3), new Object[]{userName});
        }
        if ((7 & dirtyFlags) != 0) {
            // A zero count replaces the text with description1, which does not use the name.
            if (passCountEQ0) {
                descriptionViewText = this.descriptionView.getResources().getString(R.string.super_pass_dialog_description1);
            }
        } else {
            // Without mask 7 the description is not written below, so this null is never applied.
            descriptionViewText = null;
        }
        if ((dirtyFlags & 6) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, mboundView1Drawable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleViewText);
        }
        if ((dirtyFlags & 7) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, descriptionViewText);
        }
    }

    public static LayerInfoSuperPassBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static LayerInfoSuperPassBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The cast holds only when R.layout.layer_info_super_pass binds to this class.
        return (LayerInfoSuperPassBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.layer_info_super_pass, root, attachToRoot, bindingComponent);
    }

    public static LayerInfoSuperPassBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/layer_info_super_pass_0".equals(view.getTag())) {
            return new LayerInfoSuperPassBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
