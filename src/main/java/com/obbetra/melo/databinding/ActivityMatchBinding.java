/*
 * Binds the match screen's layout to a MatchUser, a photo URL string and the subscription setting
 * in AppPreferences. Setters and property-change callbacks only OR bits into dirtyFlags under the
 * object's lock and request a rebind. executeBindings() later takes and clears those bits in one
 * step and refreshes only the views whose masks they hit. The MatchUser is observed in slot 0 and
 * its current User in slot 1. Each pass that reads the user re-registers slot 1, so edits to a
 * replaced user stop marking this binding dirty.
 */
package com.obbetra.melo.databinding;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.AppCompatImageButton;
import android.util.SparseIntArray;
import android.view.View;

import com.obbetra.melo.BR;
import com.obbetra.melo.R;
import com.obbetra.melo.models.MatchUser;
import com.obbetra.melo.models.realm.Photo;
import com.obbetra.melo.models.realm.User;
import com.obbetra.melo.uis.ResizableImageView;
import com.obbetra.melo.uis.textviews.NotoBoldTextView;
import com.obbetra.melo.uis.textviews.NotoRegularTextView;
import com.obbetra.melo.uis.textviews.RobotoMediumTextView;
import com.obbetra.melo.utils.AppPreferences;
import com.obbetra.melo.utils.binding.BindingAdapters;

public class ActivityMatchBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the layout's plain view ids to slots 6 to 15 of the bindings array; slots 0 to 5 go to
     * the root and the five views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background, 6);
        sViewsWithIds.put(R.id.guide_vertical1, 7);
        sViewsWithIds.put(R.id.match_title, 8);
        sViewsWithIds.put(R.id.match_close, 9);
        sViewsWithIds.put(R.id.guide0, 10);
        sViewsWithIds.put(R.id.guide1, 11);
        sViewsWithIds.put(R.id.guide2, 12);
        sViewsWithIds.put(R.id.guide3, 13);
        sViewsWithIds.put(R.id.guide4, 14);
        sViewsWithIds.put(R.id.open_talk, 15);
    }
    // views
    public final View background;
    public final Guideline guideline0;
    public final Guideline guideline1;
    public final Guideline guideline2;
    public final Guideline guideline3;
    public final Guideline guideline4;
    public final Guideline guidelineVertical1;
    public final NotoRegularTextView likeMessage;
    public final AppCompatImageButton closeButton;
    public final NotoRegularTextView firstLabel;
    public final NotoRegularTextView secondLabel;
    public final RobotoMediumTextView matchTitle;
    private final ConstraintLayout root;
    private final ResizableImageView userPhoto;
    private final ResizableImageView matchPhoto;
    public final NotoBoldTextView openTalk;
    // variables
    private MatchUser match;
    private String photoUrl;
    private Integer position;

    /**
     * Passes 2 as the count of observed objects, one for each registration slot: 0 for the
     * MatchUser and 1 for its User. mapBindings fills all 16 slots in one scan of the view tree,
     * and each cast below depends on the slot numbers above.
     */
    public ActivityMatchBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.background = (android.view.View) bindings[6];
        this.guideline0 = (android.support.constraint.Guideline) bindings[10];
        this.guideline1 = (android.support.constraint.Guideline) bindings[11];
        this.guideline2 = (android.support.constraint.Guideline) bindings[12];
        this.guideline3 = (android.support.constraint.Guideline) bindings[13];
        this.guideline4 = (android.support.constraint.Guideline) bindings[14];
        this.guidelineVertical1 = (android.support.constraint.Guideline) bindings[7];
        this.likeMessage = (com.obbetra.melo.uis.textviews.NotoRegularTextView) bindings[1];
        this.likeMessage.setTag(null);
        this.closeButton = (android.support.v7.widget.AppCompatImageButton) bindings[9];
        this.firstLabel = (com.obbetra.melo.uis.textviews.NotoRegularTextView) bindings[3];
        this.firstLabel.setTag(null);
        this.secondLabel = (com.obbetra.melo.uis.textviews.NotoRegularTextView) bindings[2];
        this.secondLabel.setTag(null);
        this.matchTitle = (com.obbetra.melo.uis.textviews.RobotoMediumTextView) bindings[8];
        this.root = (android.support.constraint.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.userPhoto = (com.obbetra.melo.uis.ResizableImageView) bindings[4];
        this.userPhoto.setTag(null);
        this.matchPhoto = (com.obbetra.melo.uis.ResizableImageView) bindings[5];
        this.matchPhoto.setTag(null);
        this.openTalk = (com.obbetra.melo.uis.textviews.NotoBoldTextView) bindings[15];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x20 alone. Every mask tested in executeBindings() includes
     * 0x20, so the next pass rewrites all views.
     */
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including bits from setters or field changes that
        // executeBindings() has not yet consumed.
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (63 == variableId) {
            setMatch((com.obbetra.melo.models.MatchUser) variable);
        }
        else if (92 == variableId) {
            setPhotoUrl((String) variable);
        }
        else if (38 == variableId) {
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registering the new MatchUser in slot 0 before storing it moves the change listener off the
     * previous one. Bit 0x1 is in every mask that reads the user, so the message and the match
     * photo are recomputed.
     */
    public void setMatch(MatchUser Match) {
        updateRegistration(0, Match);
        this.match = Match;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.matchUser);
        super.requestRebind();
    }
    /**
     * Marks only 0x4, so the next pass reloads just the user photo through the 0x24 mask and
     * leaves the text and the match photo as they are.
     */
    public void setPhotoUrl(String PhotoUrl) {
        this.photoUrl = PhotoUrl;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.photoUrl);
        super.requestRebind();
    }
    public void setPosition(Integer Position) {
        this.position = Position;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onMatchChanged((MatchUser) object, fieldId);
            case 1 :
                return onUserChanged((User) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means the whole object reported a change, so it gets the same bit as replacing
     * the match. Field 122 sets 0x2, which recomputes the user, the message and the match photo
     * but not the labels or the user photo.
     */
    private boolean onMatchChanged(MatchUser Match, int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized(this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
            case 122:
                {
                    synchronized(this) {
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * A whole-user change maps to 0x2, the same as a match field change. Field 74 maps to 0x10,
     * which is in 0x33 but not 0x23, so it rebuilds the message text without reloading the match
     * photo.
     */
    private boolean onUserChanged(User User, int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized(this) {
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
            case 74:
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
        final MatchUser Match = this.match;
        final String photoUrl = this.photoUrl;
        String androidXDbAndroidResourcesStringLikeEachOtherMLikeEachOtherMessage = null;
        String userNickname = null;
        io.realm.RealmList<Photo> userPhotos = null;
        String userPhotoPublicId = null;
        Photo userPhotosIndex0 = null;
        com.obbetra.melo.models.realm.User User = null;
        int androidXDbAndroidResourcesStringLikeEachOtherM = 0;
        // Any of 0x1, 0x2, 0x10 or 0x20 brings the user into play. The user is re-registered in
        // slot 1 on each such pass; with no match it is null, which unregisters the old user.
        if ((dirtyFlags & 0x33L) != 0) {
            if (Match != null) {
                User = Match.getUser();
            }
            this.updateRegistration(1, User);
            // The photo id stays null unless the user has at least one photo and the first entry
            // is non-null; an empty photo list, for example, passes a null id to setImageUrl.
            if ((dirtyFlags & 0x23L) != 0) {
                if (User != null) {
                    userPhotos = User.getPhotos();
                }
                if (userPhotos != null && !userPhotos.isEmpty()) {
                    userPhotosIndex0 = userPhotos.get(0);
                }
                if (userPhotosIndex0 != null) {
                    userPhotoPublicId = userPhotosIndex0.getPublicId();
                }
            }
            if (User != null) {
                userNickname = User.getNickname();
            }
            // Uses the like_each_other resource as a format string with the nickname as its
            // argument, and the nickname is null when there is no user.
            androidXDbAndroidResourcesStringLikeEachOtherMLikeEachOtherMessage = String.format(this.likeMessage.getResources().getString(R.string.like_each_other), userNickname);
        }
        // Subscription status is read only on a full invalidation, because no setter or listener
        // sets 0x20. A later change in AppPreferences shows only after invalidateAll().
        if ((dirtyFlags & 0x20L) != 0) {
            final boolean androidXDbAndroidResourcesStringLikeEachOtherMAppSubscribed = AppPreferences.isSubscribed();
            if ((dirtyFlags & 0x20L) != 0) {
                if (androidXDbAndroidResourcesStringLikeEachOtherMAppSubscribed) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
            // 4 is View.INVISIBLE and 0 is View.VISIBLE. For subscribers both labels are hidden
            // but still keep their space in the layout.
            androidXDbAndroidResourcesStringLikeEachOtherM = androidXDbAndroidResourcesStringLikeEachOtherMAppSubscribed ? 4 : 0;
        }
        if ((dirtyFlags & 0x33L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.likeMessage, androidXDbAndroidResourcesStringLikeEachOtherMLikeEachOtherMessage);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            this.firstLabel.setVisibility(androidXDbAndroidResourcesStringLikeEachOtherM);
            this.secondLabel.setVisibility(androidXDbAndroidResourcesStringLikeEachOtherM);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            BindingAdapters.setImageUrl(this.userPhoto, photoUrl);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            BindingAdapters.setImageUrl(this.matchPhoto, userPhotoPublicId);
        }
    }

    /**
     * Accepts only the root of the activity_match layout, identified by its layout tag. Any other
     * view, or one without the tag, throws RuntimeException before a binding is built.
     */
    public static ActivityMatchBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_match_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMatchBinding(bindingComponent, view);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
