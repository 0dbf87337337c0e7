/*
 * Binds a TodayCard, a click listener and a highlighted flag to a card layout that shows the
 * card's partner User: avatar, name, detail text, voice frame, picked and activation markers, and
 * a deleted-state frame. Two observable slots are used: slot 0 for the card and slot 1 for its
 * partner, which is re-registered whenever executeBindings re-reads it. Setters and field-change
 * handlers OR bits into mDirtyFlags. executeBindings copies and clears those bits, computes each
 * derived value only when its mask matches, adds local bits for the branches taken, and applies
 * only the matching view groups. Root clicks go through one generated callback that forwards to
 * whatever listener is set at click time.
 */
package com.obbetra.melo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.obbetra.melo.BR;
import com.obbetra.melo.R;
import com.obbetra.melo.models.TodayCard;
import com.obbetra.melo.models.realm.Photo;
import com.obbetra.melo.models.realm.User;
import com.obbetra.melo.uis.ResizableImageView;
import com.obbetra.melo.uis.textviews.NotoBoldTextView;
import com.obbetra.melo.uis.textviews.RobotoLightTextView;
import com.obbetra.melo.uis.textviews.RobotoMediumTextView;
import com.obbetra.melo.utils.ObjectUtils;
import com.obbetra.melo.utils.binding.BindingAdapters;
import com.obbetra.melo.utils.binding.TextBindings;

import java.util.Date;

public class LayerTodayUserBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds views that have an id but no binding expression. The guideline lands at index 11 of
     * the 12-entry array from mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.image_guide, 11);
    }

    public final RobotoLightTextView detailText;
    public final ResizableImageView avatarImage;
    public final Guideline imageGuide;
    private final ConstraintLayout rootLayout;
    private final FrameLayout contentFrame;
    private final FrameLayout voiceFrame;
    private final LinearLayout badgeLayout;
    private final NotoBoldTextView pickedLabel;
    private final View activatedView;
    private final AppCompatImageView indicatorIcon;
    public final RobotoMediumTextView nameText;
    public final AppCompatImageView pickedIcon;
    private TodayCard todayCard;
    private View.OnClickListener clickListener;
    private boolean highlighted;
    private final View.OnClickListener callback;

    /**
     * The slot count of 2 covers the card (slot 0) and its partner (slot 1). Every view except the
     * guideline has its tag cleared after lookup.
     */
    public LayerTodayUserBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.detailText = (RobotoLightTextView) bindings[5];
        this.detailText.setTag(null);
        this.avatarImage = (ResizableImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.imageGuide = (Guideline) bindings[11];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentFrame = (FrameLayout) bindings[10];
        this.contentFrame.setTag(null);
        this.voiceFrame = (FrameLayout) bindings[2];
        this.voiceFrame.setTag(null);
        this.badgeLayout = (LinearLayout) bindings[3];
        this.badgeLayout.setTag(null);
        this.pickedLabel = (NotoBoldTextView) bindings[7];
        this.pickedLabel.setTag(null);
        this.activatedView = (View) bindings[8];
        this.activatedView.setTag(null);
        this.indicatorIcon = (AppCompatImageView) bindings[9];
        this.indicatorIcon.setTag(null);
        this.nameText = (RobotoMediumTextView) bindings[4];
        this.nameText.setTag(null);
        this.pickedIcon = (AppCompatImageView) bindings[6];
        this.pickedIcon.setTag(null);
        setRootTag(root);
        // Callback id 1 is routed back to _internalCallbackOnClick. It is created before
        // invalidateAll, so the first bind can attach it to the root.
        this.callback = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }
    // bit flags of the variables and fields that need rebinding
    private long mDirtyFlags = -1L;

    /**
     * Sets only 0x400. Every mask that selects a view group contains 0x400, so every view rebinds.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    // the numeric ids are the generated BR ids of the bound variables and fields
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts ids 9, 77 and 51; any other id returns false. For id 51, a null value fails when
        // it is unboxed to boolean.
        boolean variableSet = true;
        switch (variableId) {
            case 9: {
                setTodayCard((TodayCard) variable);
                break;
            }
            case 77: {
                setClickListener((View.OnClickListener) variable);
                break;
            }
            case 51: {
                setHighlighted((boolean) variable);
                break;
            }
            default:
                variableSet = false;
        }
        return variableSet;
    }


    /**
     * Registers the new card in slot 0 before storing it. Bit 0x1 is in every card and partner
     * mask, so all of those views rebind, but the highlight group (0x408) does not.
     */
    public void setTodayCard(TodayCard TodayCard) {

        updateRegistration(0, TodayCard);
        this.todayCard = TodayCard;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.card);
        super.requestRebind();
    }

    /**
     * No view mask contains 0x4, and the listener is not observed. The click callback reads the
     * field when the click happens, so a new listener takes effect without changing any view.
     */
    public void setClickListener(View.OnClickListener clickListener) {

        this.clickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }

    /**
     * Bit 0x8 appears only in mask 0x408, so changing this re-runs only the avatar corners, the
     * badge background and the indicator constraints.
     */
    public void setHighlighted(boolean highlighted) {

        this.highlighted = highlighted;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.highlighted);
        super.requestRebind();
    }

    /**
     * Slot 0 goes to the card handler and slot 1 to the partner handler; any other slot returns
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0 :
                return onChangeTodayCard((TodayCard) object, fieldId);
            case 1 :
                return onChangeUser((User) object, fieldId);
        }
        return false;
    }
    /**
     * Card field ids map as 0 to 0x1, 21 to 0x10, 93 to 0x20 and 1 to 0x40. By the masks below,
     * 0x10 drives the deleted state and the avatar, 0x20 the picked markers, and 0x40 the
     * activation markers.
     */
    private boolean onChangeTodayCard(TodayCard object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 21: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 93: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 1: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Partner field ids map as 0 to 0x2, 74 to 0x80, 7 to 0x100 and 48 to 0x200. 0x80 reaches only
     * the name text; 0x100 and 0x200 reach only the detail text.
     */
    private boolean onChangeUser(User object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 74: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case 7: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
            case 48: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The bits are copied and cleared under the lock. Bits added while computing values are set
     * only in this local copy and never written back to mDirtyFlags.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        Date partnerBirthday = null;
        TodayCard todayCard = this.todayCard;
        int blurRadius = 0;
        View.OnClickListener clickListener = this.clickListener;
        boolean partnerPhotosEmpty = false;
        int partnerHeight = 0;
        int pickedVisibility = 0;
        io.realm.RealmList<Photo> partnerPhotos = null;
        String partnerOccupation = null;
        boolean highlighted = this.highlighted;
        int voiceVisibility = 0;
        String partnerEducation = null;
        int deletedVisibility = 0;
        String partnerNickname = null;
        int notDeletedVisibility;
        int notActivatedVisibility;
        boolean clickable;

        // 0x7f3 is every card and partner bit plus 0x400. A pass caused only by the listener or
        // highlight bits skips to the defaults in the else branch.
        if ((dirtyFlags & 0x7f3L) != 0) {
            if ((dirtyFlags & 0x441L) != 0) {
                boolean activated;
                if (todayCard != null) {
                    // read todayCard.activated
                    activated = todayCard.isActivated();
                } else {
                    activated = false;
                }
                if ((dirtyFlags & 0x441L) != 0) {
                    if (activated) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                // Activated hides the activation views and anything else shows them. A null card
                // counts as not activated, so the views are shown.
                notActivatedVisibility = activated ? View.GONE : View.VISIBLE;
            } else {
                notActivatedVisibility = 0;
            }
            if ((dirtyFlags & 0x421L) != 0) {
                boolean picked;
                if (todayCard != null) {
                    // read todayCard.picked
                    picked = todayCard.isPicked();
                } else {
                    picked = false;
                }
                if ((dirtyFlags & 0x421L) != 0) {
                    if (picked) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                // A null card counts as not picked, which hides both picked views.
                pickedVisibility = picked ? View.VISIBLE : View.GONE;
            }
            // Mask 0x793 re-reads the partner for any change that can affect a partner-derived
            // view. A picked (0x20) or activated (0x40) change alone skips this block.
            if ((dirtyFlags & 0x793L) != 0) {
                User partner;
                if (todayCard != null) {
                    // read todayCard.partner
                    partner = todayCard.getPartner();
                } else {
                    partner = null;
                }
                // Re-registering slot 1 moves the field observer to whichever partner the card now
                // holds, or drops it when the partner is null. Later partner field changes then
                // reach onChangeUser.
                updateRegistration(1, partner);
                if ((dirtyFlags & 0x703L) != 0 && partner != null) {
                    partnerBirthday = partner.getBirthday();
                    partnerHeight = partner.getHeight();
                    partnerOccupation = partner.getOccupation();
                    partnerEducation = partner.getEducation();
                }
                if ((dirtyFlags & 0x403L) != 0) {
                    boolean hasVoice;
                    if (partner != null) {
                        // read partner.hasVoice
                        hasVoice = partner.isHasVoice();
                    } else {
                        hasVoice = false;
                    }
                    if ((dirtyFlags & 0x403L) != 0) {
                        if (hasVoice) {
                            dirtyFlags |= 0x10000000L;
                        } else {
                            dirtyFlags |= 0x8000000L;
                        }
                    }
                    // A false hasVoice, which includes a null partner, hides the voice frame.
                    voiceVisibility = hasVoice ? View.VISIBLE : View.GONE;
                }
                if ((dirtyFlags & 0x413L) != 0) {
                    if (partner != null) {
                        // read partner.photos
                        partnerPhotos = partner.getPhotos();
                    } else {
                        partnerPhotos = null;
                    }
                    // Sets local bit 0x40000000 for an empty list or 0x20000000 otherwise. Only
                    // 0x20000000 allows the first photo's id to be read further down.
                    partnerPhotosEmpty = ObjectUtils.isCollectionEmpty(partnerPhotos);
                    if ((dirtyFlags & 0x413L) != 0) {
                        if (partnerPhotosEmpty) {
                            dirtyFlags |= 0x40000000L;
                        } else {
                            dirtyFlags |= 0x20000000L;
                        }
                    }
                }
                // The nickname is null when the partner is null or when no bit in 0x483 is set.
                if ((dirtyFlags & 0x483L) != 0 && partner != null) {
                    // read partner.nickname
                    partnerNickname = partner.getNickname();
                } else {
                    partnerNickname = null;
                }
            } else {
                // Without a partner bit these defaults stand in, and none of the partner views is
                // applied in this pass.
                partnerNickname = null;
                voiceVisibility = 0;
                partnerPhotos = null;
                partnerEducation = null;
                partnerOccupation = null;
                partnerHeight = 0;
                partnerPhotosEmpty = false;
            }
            // The deleted flag is computed under 0x413 because the blur radius feeds the avatar.
            // The visibilities and clickable need the narrower 0x411.
            if ((dirtyFlags & 0x413L) != 0) {
                boolean deleted;
                if (todayCard != null) {
                    // read todayCard.deleted
                    deleted = todayCard.isDeleted();
                } else {
                    deleted = false;
                }
                if ((dirtyFlags & 0x413L) != 0) {
                    if (deleted) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x411L) != 0) {
                    if (deleted) {
                        dirtyFlags = dirtyFlags | 0x10000L | 0x40000L | 0x100000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x8000L | 0x20000L | 0x80000000L;
                    }
                }
                if (deleted) {
                    // Example: a deleted card gives blurRadius 70, hides the detail and name
                    // texts, shows the content frame and leaves the root not clickable. A card
                    // that is not deleted gives radius 0 and the reverse.
                    blurRadius = 70;
                } else {
                    blurRadius = 0;
                }
                if ((dirtyFlags & 0x411L) != 0) {
                    notDeletedVisibility = deleted ? View.GONE : View.VISIBLE;
                    deletedVisibility = deleted ? View.VISIBLE : View.GONE;
                    clickable = !deleted;
                } else {
                    // Reached when 0x2 is the only matching bit. The 0x411 group that would read
                    // these defaults is not applied in that pass.
                    clickable = false;
                    notDeletedVisibility = 0;
                }
            } else {
                clickable = false;
                notDeletedVisibility = 0;
            }
        } else {
            // Outer defaults. Each view group that reads them has a mask inside 0x7f3, so none of
            // those groups runs in this case.
            blurRadius = 0;
            partnerBirthday = null;
            clickable = false;
            notActivatedVisibility = 0;
            notDeletedVisibility = 0;
            partnerPhotosEmpty = false;
            partnerHeight = 0;
            pickedVisibility = 0;
            partnerPhotos = null;
        }
        int constraintBottomValue;
        Drawable badgeBackground;
        boolean notHighlighted;
        int constraintTopValue;
        // Example: highlighted true gives bottom constraint 0, top -1 and the tr background; false
        // gives bottom -1, top 0 and the br background. notHighlighted is the inverse of
        // highlighted, and both are passed to the corner adapter.
        if ((dirtyFlags & 0x408L) != 0) {
            if ((dirtyFlags & 0x408L) != 0) {
                if (highlighted) {
                    dirtyFlags = dirtyFlags | 0x1000000L | 0x4000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x800000L | 0x2000000L;
                }
            }
            constraintBottomValue = highlighted ? 0 : -1;
            badgeBackground = highlighted ? getDrawableFromResource(badgeLayout, R.drawable.box_round_tr_palegreythirteen)
                    : getDrawableFromResource(badgeLayout, R.drawable.box_round_br_palegreythirteen);
            if (!highlighted) {
                notHighlighted = true;
            } else {
                notHighlighted = false;
            }
            if ((dirtyFlags & 0x408L) != 0) {
                if (notHighlighted) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            constraintTopValue = notHighlighted ? 0 : -1;
        } else {
            badgeBackground = null;
            constraintTopValue = 0;
            notHighlighted = false;
            constraintBottomValue = 0;
        }
        String partnerPhotoPublicId;
        // Index 0 is read only after the list was judged non-empty. A null first photo leaves the
        // id null.
        if ((dirtyFlags & 0x20000000L) != 0) {
            Photo partnerPhoto;
            if (partnerPhotos != null) {
                partnerPhoto = partnerPhotos.get(0);
            } else {
                partnerPhoto = null;
            }
            if (partnerPhoto != null) {
                // read the publicId of the photo at index 0
                partnerPhotoPublicId = partnerPhoto.getPublicId();
            } else {
                partnerPhotoPublicId = null;
            }
        } else {
            partnerPhotoPublicId = null;
        }
        // An empty list turns the id into the empty string. Outside 0x413 the id is reset to null,
        // but the avatar is not rebound then.
        if ((dirtyFlags & 0x413L) != 0) {
            if (partnerPhotosEmpty) {
                partnerPhotoPublicId = "";
            }
        } else {
            partnerPhotoPublicId = null;
        }
        // The root gets the shared callback with clickability set to the opposite of deleted, so a
        // deleted card takes no clicks.
        if ((dirtyFlags & 0x411L) != 0) {

            this.detailText.setVisibility(notDeletedVisibility);
            ViewBindingAdapter.setOnClick(this.rootLayout, this.callback, clickable);
            this.contentFrame.setVisibility(deletedVisibility);
            this.nameText.setVisibility(notDeletedVisibility);
        }
        if ((dirtyFlags & 0x703L) != 0) {

            TextBindings.setInfoText(this.detailText, partnerBirthday, partnerHeight, partnerOccupation, partnerEducation);
        }
        if ((dirtyFlags & 0x413L) != 0) {

            // The photo id and blur radius are both computed under 0x413, so they reach the avatar
            // together in the same call.
            BindingAdapters.setBlurredImageUrl(this.avatarImage, partnerPhotoPublicId, blurRadius);
        }
        if ((dirtyFlags & 0x408L) != 0) {

            BindingAdapters.setRoundedLeftCorners(this.avatarImage, highlighted, notHighlighted);
            ViewBindingAdapter.setBackground(this.badgeLayout, badgeBackground);
            BindingAdapters.setConstraintTop(this.indicatorIcon, constraintTopValue);
            BindingAdapters.setConstraintBottom(this.indicatorIcon, constraintBottomValue);
        }
        if ((dirtyFlags & 0x403L) != 0) {

            this.voiceFrame.setVisibility(voiceVisibility);
        }
        if ((dirtyFlags & 0x421L) != 0) {

            this.pickedLabel.setVisibility(pickedVisibility);
            this.pickedIcon.setVisibility(pickedVisibility);
        }
        // The activation view and the indicator icon share one visibility value.
        if ((dirtyFlags & 0x441L) != 0) {

            this.activatedView.setVisibility(notActivatedVisibility);
            this.indicatorIcon.setVisibility(notActivatedVisibility);
        }
        if ((dirtyFlags & 0x483L) != 0) {

            TextViewBindingAdapter.setText(this.nameText, partnerNickname);
        }
    }

    /**
     * callbackId is not checked because id 1 is the only callback created. With a null listener
     * the click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int callbackId, View view) {

            View.OnClickListener clickListener = this.clickListener;
            boolean hasClickListener = false;


            hasClickListener = (clickListener) != (null);
            if (hasClickListener) {



            clickListener.onClick(view);
    }
    }

    /**
     * Throws RuntimeException when the view's tag differs from this layout's tag, so the
     * constructor's index casts only run against this layout.
     */
    public static LayerTodayUserBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/layer_today_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayerTodayUserBinding(bindingComponent, view);
    }
}
