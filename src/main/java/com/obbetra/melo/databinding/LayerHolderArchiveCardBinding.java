/*
 * Binds one archive card item to an ArchiveCardWrapper and the ArchiveCard it wraps: name text, a
 * photo blurred when the card is locked, a lock icon, a check icon and a thumbnail overlay. The
 * wrapper is observed in slot 0 and its card in slot 1, and property changes on either set bits
 * that executeBindings() uses to redo only the affected views. Bit 0x1 replaces the wrapper, 0x2
 * the card, 0x4 and 0x8 come from two wrapper properties, 0x10 from a card property and 0x20 from
 * invalidateAll(). Taps on the root go to the wrapper's onCardClick.
 */
package com.obbetra.melo.databinding;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.obbetra.melo.BR;
import com.obbetra.melo.R;
import com.obbetra.melo.models.ArchiveCard;
import com.obbetra.melo.recyclerviews.ArchiveCardWrapper;
import com.obbetra.melo.uis.ResizableImageView;
import com.obbetra.melo.uis.textviews.RobotoMediumTextView;
import com.obbetra.melo.utils.binding.BindingAdapters;

public class LayerHolderArchiveCardBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final ResizableImageView thumbnail;
    private final RelativeLayout root;
    private final AppCompatImageView checkIcon;
    private final AppCompatImageView lockIcon;
    private final RobotoMediumTextView nameText;
    // variables
    private ArchiveCardWrapper item;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    public LayerHolderArchiveCardBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two observed slots, 0 for the wrapper and 1 for its card. mapBindings fills five slots:
        // root, thumbnail, check icon, lock icon and name.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.thumbnail = (com.obbetra.melo.uis.ResizableImageView) bindings[1];
        this.thumbnail.setTag(null);
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.checkIcon = (android.support.v7.widget.AppCompatImageView) bindings[2];
        this.checkIcon.setTag(null);
        this.lockIcon = (android.support.v7.widget.AppCompatImageView) bindings[3];
        this.lockIcon.setTag(null);
        this.nameText = (com.obbetra.melo.uis.textviews.RobotoMediumTextView) bindings[4];
        this.nameText.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x20 is part of every mask in executeBindings(), so this alone refreshes every view.
            dirtyFlags = 0x20L;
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
            setItem((com.obbetra.melo.recyclerviews.ArchiveCardWrapper) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registering in slot 0 unhooks the previous wrapper, so its later changes no longer dirty
     * this item. Bit 0x1 is in every mask except the click-listener one, so every view is redone.
     */
    public void setItem(ArchiveCardWrapper Item) {
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemChanged((ArchiveCardWrapper) object, fieldId);
            case 1 :
                return onCardChanged((ArchiveCard) object, fieldId);
        }
        return false;
    }
    /**
     * Field 0 (whole object) maps to 0x1, and field 9 to 0x2, which re-reads the card. Field 20
     * maps to 0x4, which redoes the check icon's visibility and the overlay. Field 111 maps to
     * 0x8, which redoes the check drawable and the overlay.
     */
    private boolean onItemChanged(ArchiveCardWrapper Item, int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized(this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
            case 9:
                {
                    synchronized(this) {
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
            case 20:
                {
                    synchronized(this) {
                        dirtyFlags |= 0x4L;
                    }
                    return true;
                }
            case 111:
                {
                    synchronized(this) {
                        dirtyFlags |= 0x8L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * A whole-card change maps to 0x2. Field 61 maps to 0x10, which is in 0x33 but not 0x23, so it
     * redoes the photo, the blur and the lock icon without touching the name.
     */
    private boolean onCardChanged(ArchiveCard Card, int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized(this) {
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
            case 61:
                {
                    synchronized(this) {
                        dirtyFlags |= 0x10L;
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
        final ArchiveCardWrapper item = this.item;
        Drawable androidXDbAndroidResourcesDrawableIcCheckPeriwinkleC = null;
        Drawable androidXDbAndroidResourcesDrawableDrawableBlack20CAndroidXDbAndroidResourcesDrawableDrawableWhite70 = null;
        java.lang.String itemCardPhotoId = null;
        boolean itemCardLocked = false;
        java.lang.String itemCardName = null;
        boolean itemSelected = false;
        boolean itemIsDeleteMode = false;
        boolean itemNotDeleteMode = false;
        com.obbetra.melo.models.ArchiveCard Card = null;
        int blurRadius = 0;
        int itemIsDeleteModeLockIcon = 0;
        int androidXDbAndroidResourcesDrawableIcCheckPeriwinkleCCheckIcon = 0;
        if ((dirtyFlags & 0x3fL) != 0) {
            // Mask 0x29 (0x1, 0x8 or 0x20) picks the check drawable: periwinkle when selected and
            // white otherwise. A null wrapper counts as not selected.
            if ((dirtyFlags & 0x29L) != 0) {
                if (item != null) {
                    itemSelected = item.isSelected();
                }
                if ((dirtyFlags & 0x29L) != 0) {
                    if (itemSelected) {
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }
                }
                if (itemSelected) {
                    androidXDbAndroidResourcesDrawableIcCheckPeriwinkleC = getDrawableFromResource(this.checkIcon, R.drawable.ic_check_periwinkle);
                }
                else {
                    androidXDbAndroidResourcesDrawableIcCheckPeriwinkleC = getDrawableFromResource(this.checkIcon, R.drawable.ic_check_white);
                }
            }
            // The card is re-registered in slot 1 each time it is read, so a replaced card stops
            // notifying and a null wrapper unregisters the old card. A null card leaves the name
            // and photo id null and counts as unlocked.
            if ((dirtyFlags & 0x33L) != 0) {
                if (item != null) {
                    Card = item.getCard();
                }
                this.updateRegistration(1, Card);
                if ((dirtyFlags & 0x23L) != 0 && Card != null) {
                    itemCardName = Card.getName();
                }
                if (Card != null) {
                    itemCardPhotoId = Card.getPhotoId();
                    itemCardLocked = Card.isLocked();
                }
                if ((dirtyFlags & 0x33L) != 0) {
                    if (itemCardLocked) {
                        dirtyFlags |= 0x8000L | 0x20000L;
                    }
                    else {
                        dirtyFlags |= 0x4000L | 0x10000L;
                    }
                }
                // locked cards are shown blurred
                if (itemCardLocked) {
                    blurRadius = 40;
                }
                else {
                    blurRadius = 0;
                }
                // A locked card shows the lock icon (0 is View.VISIBLE). An unlocked one hides it
                // with 8, View.GONE, which also frees its space.
                if (itemCardLocked) {
                    itemIsDeleteModeLockIcon = 0;
                }
                else {
                    itemIsDeleteModeLockIcon = 8;
                }
            }
            // Delete mode is read under 0x2d, and a null wrapper counts as not in delete mode.
            if ((dirtyFlags & 0x2dL) != 0) {
                if (item != null) {
                    itemIsDeleteMode = item.isDeleteMode();
                }
                if ((dirtyFlags & 0x25L) != 0) {
                    if (itemIsDeleteMode) {
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                itemNotDeleteMode = !itemIsDeleteMode;
                if ((dirtyFlags & 0x2dL) != 0) {
                    if (itemNotDeleteMode) {
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // The check icon is VISIBLE (0) in delete mode and GONE (8) otherwise, so the
                // selection drawable shows only while deleting.
                if ((dirtyFlags & 0x25L) != 0) {
                    if (itemIsDeleteMode) {
                        androidXDbAndroidResourcesDrawableIcCheckPeriwinkleCCheckIcon = 0;
                    }
                    else {
                        androidXDbAndroidResourcesDrawableIcCheckPeriwinkleCCheckIcon = 8;
                    }
                }
            }
        }
        // Bit 0x400 is never set from outside; the delete-mode block above sets it in this same
        // pass when the wrapper is in delete mode, so this block runs only then. For example,
        // delete mode plus selected gives white_70, and delete mode plus not selected gives
        // black_20.
        if ((dirtyFlags & 0x400L) != 0) {
            if (item != null) {
                itemSelected = item.isSelected();
            }
            if ((dirtyFlags & 0x29L) != 0) {
                if (itemSelected) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
            final boolean itemNotSelected = !itemSelected;
            if ((dirtyFlags & 0x400L) != 0) {
                if (itemNotSelected) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
            if (itemNotSelected) {
                androidXDbAndroidResourcesDrawableDrawableBlack20CAndroidXDbAndroidResourcesDrawableDrawableWhite70 = getDrawableFromResource(this.thumbnail, R.drawable.drawable_black_20);
            }
            else {
                androidXDbAndroidResourcesDrawableDrawableBlack20CAndroidXDbAndroidResourcesDrawableDrawableWhite70 = getDrawableFromResource(this.thumbnail, R.drawable.drawable_white_70);
            }
        }
        // the thumbnail overlay is only shown in delete mode
        if ((dirtyFlags & 0x2dL) != 0) {
            if (itemNotDeleteMode) {
                androidXDbAndroidResourcesDrawableDrawableBlack20CAndroidXDbAndroidResourcesDrawableDrawableWhite70 = null;
            }
        }
        else {
            androidXDbAndroidResourcesDrawableDrawableBlack20CAndroidXDbAndroidResourcesDrawableDrawableWhite70 = null;
        }
        // The overlay is written on every 0x2d pass, so leaving delete mode writes null and clears
        // it.
        if ((dirtyFlags & 0x2dL) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.thumbnail, androidXDbAndroidResourcesDrawableDrawableBlack20CAndroidXDbAndroidResourcesDrawableDrawableWhite70);
        }
        // Photo and blur radius are passed together, 40 for a locked card and 0 otherwise, so the
        // blur follows the lock state read in the same pass.
        if ((dirtyFlags & 0x33L) != 0) {
            BindingAdapters.setBlurredImageUrl(this.thumbnail, itemCardPhotoId, blurRadius);
            this.lockIcon.setVisibility(itemIsDeleteModeLockIcon);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Attached once per full rebind. _internalCallbackOnClick() reads the current item at
            // click time.
            this.root.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            this.checkIcon.setVisibility(androidXDbAndroidResourcesDrawableIcCheckPeriwinkleCCheckIcon);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            BindingAdapters.setImageDrawable(this.checkIcon, androidXDbAndroidResourcesDrawableIcCheckPeriwinkleC);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, itemCardName);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        final ArchiveCardWrapper item = this.item;
        final boolean itemNotNull = item != null;
        if (itemNotNull) {
            item.onCardClick(callbackArg_0);
        }
    }

    /**
     * Throws RuntimeException unless the view carries the layer_holder_archive_card layout tag.
     */
    public static LayerHolderArchiveCardBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/layer_holder_archive_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayerHolderArchiveCardBinding(bindingComponent, view);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
