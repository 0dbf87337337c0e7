/*
 * Fills a suggested-user layout from one User: an avatar from the first photo, the nickname, and
 * an info text built from birthday, height, occupation and education. The User is set through
 * setUser or setVariable and observed in slot 0, and its field changes come back through
 * onFieldChange as dirty bits. executeBindings consumes those bits in one pass, reading only the
 * properties whose masks match and updating only the matching views. bind refuses any view that
 * does not carry this layout's tag.
 */
package com.obbetra.melo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.obbetra.melo.BR;
import com.obbetra.melo.models.realm.Photo;
import com.obbetra.melo.models.realm.User;
import com.obbetra.melo.uis.ResizableImageView;
import com.obbetra.melo.uis.textviews.RobotoMediumTextView;
import com.obbetra.melo.uis.textviews.RobotoRegularTextView;
import com.obbetra.melo.utils.ObjectUtils;
import com.obbetra.melo.utils.binding.BindingAdapters;
import com.obbetra.melo.utils.binding.TextBindings;

import java.util.Date;

public class LayerSuggestedUserBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final RobotoRegularTextView infoText;
    public final ResizableImageView avatarImage;
    private final ConstraintLayout rootLayout;
    public final RobotoMediumTextView nicknameText;
    private User user;

    /**
     * super receives one observable slot, which is for the User. The four views come from
     * mapBindings by fixed index, and their tags are cleared after lookup. The final invalidateAll
     * queues the initial bind of everything.
     */
    public LayerSuggestedUserBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.infoText = (RobotoRegularTextView) bindings[3];
        this.infoText.setTag(null);
        this.avatarImage = (ResizableImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nicknameText = (RobotoMediumTextView) bindings[2];
        this.nicknameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    // bit flags of the variables and fields that need rebinding
    private long mDirtyFlags = -1L;

    /**
     * Overwrites all pending bits with 0x10. Because 0x10 is part of every view mask, this one bit
     * rebinds the avatar, the nickname and the info text.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Stays true from construction until a bind clears the bits, and again after any later setter
     * or field change.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    // the numeric ids are the generated BR ids of the bound variables and fields
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 122 is accepted; other ids return false and change nothing. A value of
        // the wrong type makes the cast fail.
        boolean variableSet = true;
        switch (variableId) {
            case 122: {
                setUser((User) variable);
                break;
            }
            default:
                variableSet = false;
        }
        return variableSet;
    }


    /**
     * Registration comes before the bits are set, so field changes of the new User, and not the
     * old one, reach onFieldChange. Bit 0x1 matches every view mask.
     */
    public void setUser(User User) {

        updateRegistration(0, User);
        this.user = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    /**
     * Only slot 0 is in use; a change from any other slot is reported as not handled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0 :
                return onChangeUser((User) object, fieldId);
        }
        return false;
    }
    /**
     * Field ids become dirty bits: 0 to 0x1, 74 to 0x2, 7 to 0x4 and 48 to 0x8. Unlisted ids
     * return false and trigger no rebind.
     */
    private boolean onChangeUser(User object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 74: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 7: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 48: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The snapshot-and-clear under the lock keeps a concurrent change from being wiped out; that
     * change queues another pass instead.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        User user = this.user;
        String userEducation = null;
        Date userBirthday = null;
        String userOccupation = null;
        int userHeight = 0;
        String userPhotos1PublicId = null;
        io.realm.RealmList<Photo> userPhotos = null;
        Photo userPhotos1 = null;
        String userNickname = null;
        boolean userPhotosNull1 = false;

        // With none of bits 0x1 to 0x10 set, the pass reads nothing and touches no view.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Mask 0x1d leaves out 0x2, so field 74 does not trigger a re-read of the info
            // properties.
            if (((dirtyFlags & 0x1dL) != 0)) {

                    if(user != null) {
                        // read user.occupation
                        userOccupation = user.getOccupation();
                        // read user.birthday
                        userBirthday = user.getBirthday();
                        // read user.height
                        userHeight = user.getHeight();
                        // read user.education
                        userEducation = user.getEducation();
                    }
            }
            // Only a new User or a full invalidation (0x11) re-reads the photos; none of the
            // handled field ids does.
            if (((dirtyFlags & 0x11L) != 0)) {

                    if(user != null) {
                        // read user.photos
                        userPhotos = user.getPhotos();
                    }


                    // The emptiness result selects local bit 0x40 for empty or 0x20 for non-empty,
                    // and 0x20 is what permits reading index 0 below.
                    userPhotosNull1 = ObjectUtils.isCollectionEmpty(userPhotos);
                if((dirtyFlags & 0x11L) != 0) {
                        if(userPhotosNull1) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                }
            }
                // Reads the first photo only after the list was judged non-empty. A null first
                // photo leaves the public id null.
                if((dirtyFlags & 0x20L) != 0) {

                        if(userPhotos != null) {
                            userPhotos1 = userPhotos.get(0);
                        }

                if(userPhotos1 != null) {
                    // read the publicId of the photo at index 0
                    userPhotos1PublicId = userPhotos1.getPublicId();
                }
            }
                // An empty list replaces the id with the empty string before it reaches
                // setImageUrl.
                if((dirtyFlags & 0x11L) != 0) {

                        if(userPhotosNull1) {
                        userPhotos1PublicId = "";
                    }
            }
            // Mask 0x13 (0x10, 0x2 and 0x1) makes field 74 the field that refreshes only the
            // nickname.
            if(((dirtyFlags & 0x13L) != 0)) {
                        if(user != null) {
                // read user.nickname
                userNickname = user.getNickname();
            }
            }
        }
        // Example: a new User sets 0x1. 0x1 matches 0x1d, 0x11 and 0x13, so the info text, the
        // avatar and the nickname are all rebound in this pass.
        if ((dirtyFlags & 0x1dL) != 0) {

            TextBindings.setInfoText(this.infoText, userBirthday, userHeight, userOccupation, userEducation);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            BindingAdapters.setImageUrl(this.avatarImage, userPhotos1PublicId);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            TextViewBindingAdapter.setText(this.nicknameText, userNickname);
        }
    }

    /**
     * Throws RuntimeException when the view's tag differs from this layout's tag, so the
     * constructor's fixed indexes are only applied to this layout.
     */
    public static LayerSuggestedUserBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/layer_suggested_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayerSuggestedUserBinding(bindingComponent, view);
    }
}
