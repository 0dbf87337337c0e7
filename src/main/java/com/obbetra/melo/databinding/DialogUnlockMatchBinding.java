/*
 * Fills the match unlock dialog layout from a User, a charge count and an external click listener.
 * Up to three photo views get photo public ids, one text shows nickname and age, and another shows
 * the charge message or is hidden. The User is observed at local slot 0, so property changes on it
 * mark bits in dirtyFlags. Charge and the listener are plain fields set through setters.
 * executeBindings takes the bits, computes values, and adds decision bits to its local copy inside
 * the photo logic. Later blocks use those bits to know which branch was taken and update only the
 * views whose masks match.
 */
package com.obbetra.melo.databinding;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obbetra.melo.BR;
import com.obbetra.melo.R;
import com.obbetra.melo.models.realm.Photo;
import com.obbetra.melo.models.realm.User;
import com.obbetra.melo.uis.ResizableImageView;
import com.obbetra.melo.uis.textviews.NotoBoldTextView;
import com.obbetra.melo.uis.textviews.NotoRegularTextView;

public class DialogUnlockMatchBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final android.databinding.ViewDataBinding.IncludedLayouts
            includes = null;
    /**
     * Maps plain layout ids to binding slots 7 to 11, so mapBindings can return the guidelines and
     * layers. These views carry no bound values.
     */
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.guide_horizontal_imagelayer, 7);
        viewsWithIds.put(R.id.image_layer, 8);
        viewsWithIds.put(R.id.guide_vertical, 9);
        viewsWithIds.put(R.id.guide_horizontal, 10);
        viewsWithIds.put(R.id.info_layer, 11);
    }

    public final Guideline horizontalGuideline;
    public final Guideline imageLayerGuideline;
    public final ConstraintLayout imageLayer;
    public final LinearLayout infoLayer;
    public final Guideline verticalGuideline;
    private final ConstraintLayout rootLayout;
    private final ResizableImageView firstPhoto;
    private final ResizableImageView secondPhoto;
    private final ResizableImageView thirdPhoto;
    private final NotoRegularTextView nicknameAgeText;
    private final NotoBoldTextView unlockButton;
    private final NotoRegularTextView chargeText;
    private int charge;
    private View.OnClickListener clickListener;
    private User user;
    private final View.OnClickListener unlockListener;
    // bit set of bindings that still have to be executed
    private long dirtyFlags = -1;

    public DialogUnlockMatchBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable slot is reserved, used for the User in setUser.
        super(bindingComponent, root, 1);
        // Twelve slots: 0 root, 1 to 3 the photos, 4 nickname text, 5 unlock button, 6 charge
        // text, and 7 to 11 the views from viewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, includes, viewsWithIds);
        this.horizontalGuideline = (Guideline) bindings[10];
        this.imageLayerGuideline = (Guideline) bindings[7];
        this.verticalGuideline = (Guideline) bindings[9];
        this.imageLayer = (ConstraintLayout) bindings[8];
        this.infoLayer = (LinearLayout) bindings[11];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstPhoto = (ResizableImageView) bindings[1];
        this.firstPhoto.setTag(null);
        this.secondPhoto = (ResizableImageView) bindings[2];
        this.secondPhoto.setTag(null);
        this.thirdPhoto = (ResizableImageView) bindings[3];
        this.thirdPhoto.setTag(null);
        this.nicknameAgeText = (NotoRegularTextView) bindings[4];
        this.nicknameAgeText.setTag(null);
        this.unlockButton = (NotoBoldTextView) bindings[5];
        this.unlockButton.setTag(null);
        this.chargeText = (NotoRegularTextView) bindings[6];
        this.chargeText.setTag(null);
        setRootTag(root);
        this.unlockListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * 0x20 is the full-refresh bit. The input bits are 0x1 (user set or whole user changed), 0x2
     * (charge), 0x4 (listener), 0x8 (user field 74) and 0x10 (user field 7). Higher bits are only
     * added to a local copy inside executeBindings.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20L;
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
        // Id 4 unboxes an Integer, so a null charge fails with NullPointerException. Ids 78 and
        // 122 accept null, and any other id returns false.
        switch (variableId) {
            case 4:
                setCharge(((Integer) variable));
                break;
            case 78:
                setClickListener((View.OnClickListener) variable);
                break;
            case 122:
                setUser((User) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Charge has its own bit, 0x2. Only the charge text and its visibility depend on it; photos
     * and nickname do not.
     */
    public void setCharge(int Charge) {
        this.charge = Charge;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.charge);
        super.requestRebind();
    }

    public void setUser(User User) {
        // Moves observation to the new user, so its change notifications reach onFieldChange with
        // local id 0.
        updateRegistration(0, User);
        this.user = User;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    /**
     * Bit 0x4 is never tested in executeBindings. The unlock button's wrapper reads this field at
     * tap time, so no view needs updating.
     */
    public void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeUser((User) object, fieldId);
        }
        return false;
    }

    /**
     * Field 0 is the whole-object change and shares bit 0x1 with setUser, which is the only user
     * bit that reloads photos. Fields 7 and 74 get bits 0x10 and 0x8, which only refresh the
     * nickname and age text. Any other field returns false and requests no rebind.
     */
    private boolean onChangeUser(User User, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 7: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
            case 74: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int user_getPhotos_size = 0;
        User user = null;
        int charge = 0;
        java.lang.String nicknameAgeText_StringFormat = null;
        boolean userHasThreePhotos = false;
        java.lang.String user_getNickname = null;
        java.lang.String secondPhotoUrl = null;
        java.lang.String thirdPhotoUrl = null;
        java.lang.String chargeText_StringFormat = null;
        boolean userHasTwoPhotos = false;
        int chargeTextVISIBLEChargeTextGONE = 0;
        java.lang.String thirdPhotoString = null;
        java.lang.String firstPhotoUrl = null;
        boolean chargeZero = false;
        io.realm.RealmList<Photo> user_getPhotos = null;
        Photo user_getPhotos_PhotoAt2 = null;
        java.lang.String user_getPhotos_PhotoAt2_getPublicId = null;
        java.util.Date user_getBirthday = null;
        java.lang.String userHasPhotoString = null;
        Photo user_getPhotos_PhotoAt1 = null;
        java.lang.String user_getPhotos_PhotoAt1_getPublicId = null;
        android.view.View.OnClickListener clickListener = null;
        Photo user_getPhotos_PhotoAt0 = null;
        java.lang.String user_getPhotos_PhotoAt0_getPublicId = null;
        boolean userHasPhoto = false;
        // Taking and clearing the flags in one locked step keeps changes that arrive mid-pass for
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        charge = this.charge;
        user = this.user;
        clickListener = this.clickListener;


        // Mask 0x22 means charge changed or a full refresh. Example: charge 0 hides chargeText
        // with GONE. Charge 3 shows it, with 3 formatted into the use_charge_for_creating_chatroom
        // string.
        if ((dirtyFlags & 0x22L) != 0) {
            chargeZero = charge == 0;
            // read String.format(chargeText.getResources().getString(R.string.use_charge_for_creating_chatroom), charge)
            chargeText_StringFormat = String.format(chargeText.getResources().getString(R.string.use_charge_for_creating_chatroom), charge);
            if ((dirtyFlags & 0x22L) != 0) {
                if (chargeZero) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            // read charge == 0 ? View.GONE : View.VISIBLE
            chargeTextVISIBLEChargeTextGONE = ((chargeZero) ? (View.GONE) : (View.VISIBLE));
        }

        // Mask 0x3b covers every user bit plus charge and full refresh. The inner masks decide
        // which user values are actually read, so a charge-only pass enters this block but reads
        // nothing.
        if ((dirtyFlags & 0x3bL) != 0) {


            // Nickname and age are read on a user swap, on either observed user field, or on a
            // full refresh. With a null user both stay null and are still handed to String.format
            // and DateUtils.getAge. Example: nickname abc with getAge returning 25 yields abc, 25.
            if ((dirtyFlags & 0x39L) != 0) {
                if (user != null) {
                    // read user.birthday
                    user_getBirthday = user.getBirthday();
                }
                if (user != null) {
                    // read user.nickname
                    user_getNickname = user.getNickname();
                }
                // read String.format("%s, %d", user.nickname, com.obbetra.melo.utils.DateUtils.getAge(user.birthday))
                nicknameAgeText_StringFormat = String.format("%s, %d", user_getNickname, com.obbetra.melo.utils.DateUtils.getAge(user_getBirthday));
            }
            // Photos are reloaded only on bit 0x1 or a full refresh. Changes to fields 7 or 74
            // leave the photo views untouched.
            if ((dirtyFlags & 0x21L) != 0) {
                if (user != null) {
                    // read user.photos
                    user_getPhotos = user.getPhotos();
                }

                // read com.obbetra.melo.utils.ObjectUtils.isRealmObjectValid(user.photos)
                userHasPhoto = com.obbetra.melo.utils.ObjectUtils.isRealmObjectValid(user_getPhotos);
                // The result selects one group of derived bits. True sets 0x40, 0x1000 and
                // 0x10000; false sets 0x80, 0x2000 and 0x20000. Only the true group drives the
                // photo reads below.
                if ((dirtyFlags & 0x21L) != 0) {
                    if (!userHasPhoto) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                    }
                }
            }
        }

        // Mask 0x11040 is the true group, so this block runs only when isRealmObjectValid
        // returned true above.
        if ((dirtyFlags & 0x11040L) != 0) {
            if (user != null) {
                // read user.photos
                user_getPhotos = user.getPhotos();
            }
            // Bit 0x1000 belongs to the true group, so photo 0 is read only when the list was
            // valid. The empty check keeps get(0) from going out of range.
            if ((dirtyFlags & 0x1000L) != 0) {

                if (user_getPhotos != null && !user_getPhotos.isEmpty()) {
                    // read user.photos.get(0)
                    user_getPhotos_PhotoAt0 = user_getPhotos.get(0);
                }

                if (user_getPhotos_PhotoAt0 != null) {
                    // read user.photos.get(0).getPublicId()
                    user_getPhotos_PhotoAt0_getPublicId = user_getPhotos_PhotoAt0.getPublicId();
                }
            }
            // The true group sets 0x1000, 0x40 and 0x10000 together, so inside this block this
            // mask always matches.
            if ((dirtyFlags & 0x10040L) != 0) {

                // With a null list the size stays 0, which makes both flags false.
                if (user_getPhotos != null) {
                    // read user.photos.size()
                    user_getPhotos_size = user_getPhotos.size();
                }

                // read user.photos.size() > 2
                userHasThreePhotos = user_getPhotos_size > 2;
                // read user.photos.size() > 1
                userHasTwoPhotos = user_getPhotos_size > 1;
                // Records the branch in local bits: 0x8000 means the third photo is read below,
                // and 0x4000 means it is left unread. Example: size 2 gives 0x4000 here and 0x800
                // in the next check, so the second photo is read and the third is not.
                if ((dirtyFlags & 0x40L) != 0) {
                    if (userHasThreePhotos) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                if ((dirtyFlags & 0x10000L) != 0) {
                    if (userHasTwoPhotos) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
            }
        }

        // With a valid but empty list, the first public id stays null. In that case null, not an
        // empty string, goes to the first image.
        if ((dirtyFlags & 0x21L) != 0) {


            // first photo: the first public id when userHasPhoto, else empty
            firstPhotoUrl = ((userHasPhoto)) ? (user_getPhotos_PhotoAt0_getPublicId) : ("");
        }

        // Reached only when size is greater than 1, so index 1 exists.
        if ((dirtyFlags & 0x800L) != 0) {
            if (user_getPhotos != null) {
                // read user.photos.get(1)
                user_getPhotos_PhotoAt1 = user_getPhotos.get(1);
            }

            if (user_getPhotos_PhotoAt1 != null) {
                // read user.photos.get(1).getPublicId()
                user_getPhotos_PhotoAt1_getPublicId = user_getPhotos_PhotoAt1.getPublicId();
            }

        }

        // Reached only when size is greater than 2, so index 2 exists.
        if ((dirtyFlags & 0x8000L) != 0) {
            if (user_getPhotos != null) {
                // read user.photos.get(2)
                user_getPhotos_PhotoAt2 = user_getPhotos.get(2);
            }

            if (user_getPhotos_PhotoAt2 != null) {
                // read user.photos.get(2).getPublicId()
                user_getPhotos_PhotoAt2_getPublicId = user_getPhotos_PhotoAt2.getPublicId();
            }
        }

        // 0x10000 is set only in the true group. On a false result secondPhotoUrl stays null, and
        // the userHasPhoto checks below replace it with an empty string.
        if ((dirtyFlags & 0x10000L) != 0) {

            // read user.photos.size() > 1 ? second public id : ""
            secondPhotoUrl = ((userHasTwoPhotos)) ? (user_getPhotos_PhotoAt1_getPublicId) : ("");
        }

        // 0x40 is also true-group only. userHasThreePhotos is therefore computed before this block
        // whenever it runs.
        if ((dirtyFlags & 0x40L) != 0) {

            // read user.photos.size() > 2 ? third public id : ""
            thirdPhotoUrl = ((userHasThreePhotos)) ? (user_getPhotos_PhotoAt2_getPublicId) : ("");
        }

        // Every photo string falls back to empty when userHasPhoto is false, so all three images
        // are cleared together. Example: a valid list of two photos gives public ids 0 and 1 to
        // the first two views and an empty string to the third.
        if ((dirtyFlags & 0x21L) != 0) {


            userHasPhotoString = ((userHasPhoto)) ? (secondPhotoUrl) : ("");
            thirdPhotoString = ((userHasPhoto)) ? (thirdPhotoUrl) : ("");
        }

        // Images are pushed only under 0x21, the same mask that computed the three strings. Locals
        // left unset by skipped blocks therefore never reach the views.
        if ((dirtyFlags & 0x21L) != 0) {

            com.obbetra.melo.utils.binding.BindingAdapters.setImageUrl(this.firstPhoto, firstPhotoUrl);
            com.obbetra.melo.utils.binding.BindingAdapters.setImageUrl(this.secondPhoto, userHasPhotoString);
            com.obbetra.melo.utils.binding.BindingAdapters.setImageUrl(this.thirdPhoto, thirdPhotoString);
        }
        // Uses the same 0x39 mask that built the formatted text, so the text is replaced only when
        // it was recomputed.
        if ((dirtyFlags & 0x39L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameAgeText, nicknameAgeText_StringFormat);
        }
        // The wrapper is attached once per full refresh and forwards to the current clickListener.
        if ((dirtyFlags & 0x20L) != 0) {

            this.unlockButton.setOnClickListener(unlockListener);
        }
        // Text and visibility share the 0x22 mask, so a charge change updates both together.
        if ((dirtyFlags & 0x22L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.chargeText, chargeText_StringFormat);
            this.chargeText.setVisibility(chargeTextVISIBLEChargeTextGONE);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The listener is read at tap time. With no listener set, the tap is ignored.
        final android.view.View.OnClickListener clickListener = this.clickListener;
        final boolean clickListenerNotNull = clickListener != null;

        if (clickListenerNotNull) {
            clickListener.onClick(callbackArg_0);
        }
    }

    public static DialogUnlockMatchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static DialogUnlockMatchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (DialogUnlockMatchBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.dialog_unlock_match, root, attachToRoot, bindingComponent);
    }

    public static DialogUnlockMatchBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a root whose tag is not this layout's tag, so a binding is never built over
        // another layout's views.
        if (!"layout/dialog_unlock_match_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogUnlockMatchBinding(bindingComponent, view);
    }
}
