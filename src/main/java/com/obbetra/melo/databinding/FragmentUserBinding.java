/*
 * Binds a user profile card layout to two observable sources: a User for the profile text and a
 * CardViewModel for the rating, voice, nearby and coachmark state. Change notifications from the
 * user, the model and the model's current Impression only set bits in dirtyFlags. The rebind pass
 * that follows computes fresh values and writes only to the views whose mask bits are set. View
 * events come back through four wrapper listeners, each with a source id, and are forwarded to
 * whatever model is set when the event fires. Events that arrive while no model is set are
 * dropped.
 */
package com.obbetra.melo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.Space;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.obbetra.melo.BR;
import com.obbetra.melo.models.Impression;
import com.obbetra.melo.models.realm.RealmString;
import com.obbetra.melo.models.realm.User;
import com.obbetra.melo.models.viewModel.CardViewModel;
import com.obbetra.melo.uis.CirclePageIndicator;
import com.obbetra.melo.uis.InterestView;
import com.obbetra.melo.uis.MeloRatingBar;
import com.obbetra.melo.uis.textviews.NotoBoldTextView;
import com.obbetra.melo.uis.textviews.NotoRegularTextView;
import com.obbetra.melo.uis.textviews.RobotoMediumTextView;
import com.obbetra.melo.uis.textviews.RobotoRegularTextView;
import com.obbetra.melo.utils.DateUtils;
import com.obbetra.melo.utils.ObjectUtils;
import com.obbetra.melo.utils.TextInputFilters;
import com.obbetra.melo.utils.binding.BindingAdapters;
import com.obbetra.melo.utils.binding.TextBindings;
import com.obbetra.melo.utils.binding.listeners.OnPageSelectedListener;
import com.obbetra.melo.utils.binding.listeners.RatingCallback;

import io.realm.RealmList;

/**
 * Implements the three callback listener interfaces so that each wrapper created in the
 * constructor can call back into this object with its source id. The callback methods at the end
 * of the class then pick the model method to run.
 */
public class FragmentUserBinding extends ViewDataBinding implements OnClickListener.Listener, android.databinding.generated.callback.OnPageSelectedListener.Listener, android.databinding.generated.callback.RatingCallback.Listener {

    /**
     * Null because the layout has no included sub-layouts to map.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to slots in the bindings array for views that no binding expression touches,
     * so mapBindings can find them by id.
     */
    private static final SparseIntArray viewsWithIds;

    /**
     * Fills slots 24 to 35. That is every slot above the highest tagged view (23), and it matches
     * the array size of 36 passed to mapBindings.
     */
    static
    {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.obbetra.melo.R.id.scroll, 24);
        viewsWithIds.put(com.obbetra.melo.R.id.top_space, 25);
        viewsWithIds.put(com.obbetra.melo.R.id.guide_first, 26);
        viewsWithIds.put(com.obbetra.melo.R.id.guide_second, 27);
        viewsWithIds.put(com.obbetra.melo.R.id.desc_height, 28);
        viewsWithIds.put(com.obbetra.melo.R.id.desc_education, 29);
        viewsWithIds.put(com.obbetra.melo.R.id.desc_occupation, 30);
        viewsWithIds.put(com.obbetra.melo.R.id.desc_interest, 31);
        viewsWithIds.put(com.obbetra.melo.R.id.image_layer, 32);
        viewsWithIds.put(com.obbetra.melo.R.id.guideline, 33);
        viewsWithIds.put(com.obbetra.melo.R.id.indicator, 34);
        viewsWithIds.put(com.obbetra.melo.R.id.info_layer, 35);
    }
    // views
    public final RobotoMediumTextView voiceDuration;
    /**
     * The desc* views, guidelines, imageLayer, indicator, infoLayer, scroll and topSpace are only
     * looked up. executeBindings never writes to them.
     */
    public final NotoBoldTextView descEducation;
    public final NotoBoldTextView descHeight;
    public final NotoBoldTextView descInterest;
    public final NotoBoldTextView descOccupation;
    public final RobotoRegularTextView age;
    public final NotoRegularTextView education;
    public final Guideline guideFirst;
    public final Guideline guideSecond;
    public final Guideline guideline;
    public final NotoRegularTextView height;
    public final ConstraintLayout imageLayer;
    public final ViewPager viewPager;
    public final CirclePageIndicator indicator;
    public final LinearLayout infoLayer;
    public final InterestView interests;
    public final NotoRegularTextView interestsHint;
    /**
     * The private views are bound only through this class. They have no public handle because the
     * fields below drive them.
     */
    private final FrameLayout backgroundLayer;
    private final FrameLayout ratingContainer;
    private final LinearLayout temporaryRatingLayout;
    private final FrameLayout coachmarkContainer;
    private final RobotoRegularTextView button;
    private final RobotoRegularTextView coachmarkText;
    private final AppCompatImageView heartIcon;
    private final NotoRegularTextView nearbyMessage;
    public final RobotoMediumTextView nickname;
    public final FrameLayout nearbyContainer;
    public final NotoRegularTextView occupation;
    public final ProgressBar loading;
    public final MeloRatingBar ratingBar;
    public final RobotoMediumTextView ratingText;
    public final NestedScrollView scroll;
    public final ConstraintLayout root;
    public final RobotoMediumTextView temporaryRatingText;
    public final Space topSpace;
    public final FrameLayout voiceContainer;
    // variables
    private User user;
    /**
     * The current card model. It is read again on every rebind and every callback, so replacing it
     * changes the target of later view events at once.
     */
    private CardViewModel model;
    // listeners
    private final OnPageSelectedListener pageListener;
    /**
     * Each wrapper carries a fixed source id: 1 for page changes, 2 for the voice container click,
     * 3 for rating changes and 4 for the coachmark container click. The callback methods switch on
     * these ids.
     */
    private final RatingCallback ratingListener;
    private final View.OnClickListener buttonClickListener;
    private final View.OnClickListener voiceClickListener;

    /**
     * The view must be the layout root tagged for this layout. The static bind method checks that
     * tag before calling here.
     */
    public FragmentUserBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of observable slots: 0 for the user, 1 for the impression and 2 for
        // the model. onFieldChange switches on the same numbers.
        super(bindingComponent, root, 3);
        // Returns 36 views indexed by slot. Slots 0 to 23 come from the views' binding tags and 24
        // to 35 come from viewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 36, includes, viewsWithIds);
        this.voiceDuration = (RobotoMediumTextView) bindings[11];
        // Each view reached through a binding tag has that tag cleared once it is found. Views
        // found by id (slots 24 and up) keep their tags.
        this.voiceDuration.setTag(null);
        this.descEducation = (NotoBoldTextView) bindings[29];
        this.descHeight = (NotoBoldTextView) bindings[28];
        this.descInterest = (NotoBoldTextView) bindings[31];
        this.descOccupation = (NotoBoldTextView) bindings[30];
        this.age = (RobotoRegularTextView) bindings[15];
        this.age.setTag(null);
        this.education = (NotoRegularTextView) bindings[5];
        this.education.setTag(null);
        this.guideFirst = (Guideline) bindings[26];
        this.guideSecond = (Guideline) bindings[27];
        this.guideline = (Guideline) bindings[33];
        this.height = (NotoRegularTextView) bindings[4];
        this.height.setTag(null);
        this.imageLayer = (ConstraintLayout) bindings[32];
        this.viewPager = (ViewPager) bindings[9];
        this.viewPager.setTag(null);
        this.indicator = (CirclePageIndicator) bindings[34];
        this.infoLayer = (LinearLayout) bindings[35];
        this.interests = (InterestView) bindings[8];
        this.interests.setTag(null);
        this.interestsHint = (NotoRegularTextView) bindings[7];
        this.interestsHint.setTag(null);
        this.backgroundLayer = (FrameLayout) bindings[0];
        this.backgroundLayer.setTag(null);
        this.ratingContainer = (FrameLayout) bindings[16];
        this.ratingContainer.setTag(null);
        this.temporaryRatingLayout = (LinearLayout) bindings[18];
        this.temporaryRatingLayout.setTag(null);
        this.coachmarkContainer = (FrameLayout) bindings[20];
        this.coachmarkContainer.setTag(null);
        this.button = (RobotoRegularTextView) bindings[21];
        this.button.setTag(null);
        this.coachmarkText = (RobotoRegularTextView) bindings[22];
        this.coachmarkText.setTag(null);
        this.heartIcon = (AppCompatImageView) bindings[23];
        this.heartIcon.setTag(null);
        this.nearbyMessage = (NotoRegularTextView) bindings[3];
        this.nearbyMessage.setTag(null);
        this.nickname = (RobotoMediumTextView) bindings[14];
        this.nickname.setTag(null);
        this.nearbyContainer = (FrameLayout) bindings[2];
        this.nearbyContainer.setTag(null);
        this.occupation = (NotoRegularTextView) bindings[6];
        this.occupation.setTag(null);
        this.loading = (ProgressBar) bindings[12];
        this.loading.setTag(null);
        this.ratingBar = (MeloRatingBar) bindings[17];
        this.ratingBar.setTag(null);
        this.ratingText = (RobotoMediumTextView) bindings[13];
        this.ratingText.setTag(null);
        this.scroll = (NestedScrollView) bindings[24];
        this.root = (ConstraintLayout) bindings[1];
        this.root.setTag(null);
        this.temporaryRatingText = (RobotoMediumTextView) bindings[19];
        this.temporaryRatingText.setTag(null);
        this.topSpace = (Space) bindings[25];
        this.voiceContainer = (FrameLayout) bindings[10];
        this.voiceContainer.setTag(null);
        // Marks the root view so the data binding library can later find this binding from the
        // view.
        setRootTag(root);
        // listeners
        this.pageListener = new android.databinding.generated.callback.OnPageSelectedListener(this, 1);
        this.ratingListener = new android.databinding.generated.callback.RatingCallback(this, 3);
        this.buttonClickListener = new OnClickListener(this, 4);
        this.voiceClickListener = new OnClickListener(this, 2);
        // Forces the first full rebind, so each bound view gets its initial value and the
        // listeners at the full-rebind step are attached.
        invalidateAll();
    }

    /**
     * Requests a full rebind. Every mask in executeBindings() includes 0x80000, so every view is
     * rewritten on the next pass. It also replaces the all-ones starting value of the flags.
     */
    public void invalidateAll() {
        // Both flag words are guarded by this object's monitor. executeBindings swaps them out
        // under the same lock.
        synchronized (this) {
            dirtyFlags = 0x80000L;
            extraDirtyFlags = 0x0L;
        }
        requestRebind();
    }

    /**
     * Reports true while any change bit is still waiting for executeBindings to consume it,
     * including the full-rebind bit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (dirtyFlags != 0x0L) || (extraDirtyFlags != 0x0L);
        }
    }

    /**
     * Only ids 122 and 124 are accepted. Any other id returns false and leaves this binding
     * untouched.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 122: // user
                setUser((User) variable);
                break;
            case 124: // model
                setModel((CardViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x1 is part of every user mask (0x80001, 0x80009, 0x80011 and 0x80021), so a new user
     * refreshes every user-derived view.
     */
    public void setUser(User user) {
        // Moves the slot-0 observer onto the new user, so its later property changes arrive at
        // onFieldChange with local id 0.
        updateRegistration(0, user);
        this.user = user;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    /**
     * Bit 0x4 is part of every model mask, including 0x80006, so a new model also makes the rebind
     * re-read and re-register its impression.
     */
    public void setModel(CardViewModel model) {
        // Moves the slot-2 observer onto the new model.
        updateRegistration(2, model);
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Returns true only when the change maps to a dirty bit. Unknown local ids and unknown field
     * ids return false and schedule nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeUser((User) object, fieldId);
            case 1:
                return onChangeImpression((Impression) object, fieldId);
            case 2:
                return onChangeModel((CardViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 stands for the whole object and sets the same bit as setUser. The named fields
     * set narrower bits: birthday only refreshes the age, height only the height, and nickname
     * only the nickname.
     */
    private boolean onChangeUser(User user, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                return true;
            }
            case 7: { // birthday
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
            case 48: { // height
                synchronized (this) {
                    dirtyFlags |= 8L;
                }
                return true;
            }
            case 74: { // nickname
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Any change on the observed impression sets bit 0x2. That bit is only in the mask 0x80006, so
     * it re-runs just the rating block.
     */
    private boolean onChangeImpression(Impression impression, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Each model property sets its own bit, and each bit appears in exactly one output mask built
     * as bit | 0x4 | 0x80000. For example, loading (59) sets 0x200, which is tested by 0x80204, so
     * only the voice duration and loading visibility are rewritten.
     */
    private boolean onChangeModel(CardViewModel model, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 4L;
                }
                return true;
            }
            case 5: { // background
                synchronized (this) {
                    dirtyFlags |= 0x1000L;
                }
                return true;
            }
            case 8: { // btnIcon
                synchronized (this) {
                    dirtyFlags |= 0x2000L;
                }
                return true;
            }
            case 12: { // clickable
                synchronized (this) {
                    dirtyFlags |= 0x800L;
                }
                return true;
            }
            case 14: { // coachmarkText
                synchronized (this) {
                    dirtyFlags |= 0x8000L;
                }
                return true;
            }
            case 24: { // duration
                synchronized (this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
            }
            case 37: { // freeCoachmarkBackground
                synchronized (this) {
                    dirtyFlags |= 0x10000L;
                }
                return true;
            }
            // Replacing the model's impression shares bit 0x2 with changes inside the impression.
            // The rebind then reads getImpression again and re-registers slot 1 on the new object.
            case 50: { // impression
                synchronized (this) {
                    dirtyFlags |= 2L;
                }
                return true;
            }
            case 59: { // loading
                synchronized (this) {
                    dirtyFlags |= 0x200L;
                }
                return true;
            }
            case 73: { // nearby
                synchronized (this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
            case 94: { // playing
                synchronized (this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
            case 117: { // temporaryRating
                synchronized (this) {
                    dirtyFlags |= 0x400L;
                }
                return true;
            }
            case 118: { // text
                synchronized (this) {
                    dirtyFlags |= 0x4000L;
                }
                return true;
            }
            case 125: { // visibleCoachmark
                synchronized (this) {
                    dirtyFlags |= 0x20000L;
                }
                return true;
            }
            case 126: { // visibleFree
                synchronized (this) {
                    dirtyFlags |= 0x40000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Snapshots and clears both flag words under the lock, then works on the local copies. A
     * change that arrives mid-pass sets fresh bits and triggers another pass instead of being
     * lost.
     */
    @Override
    protected void executeBindings() {
        // Bits above 0x80000 are only set on this local copy. They record which side of a branch
        // was taken during the pass.
        long dirtyFlags;
        long extraDirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
            extraDirtyFlags = this.extraDirtyFlags;
            this.extraDirtyFlags = 0;
        }
        Drawable voiceDrawable = null;
        String userOccupation = null;
        String modelNearbyMessage = null;
        RealmList<RealmString> userInterests = null;
        boolean heightEmpty = false;
        int userHeight = 0;
        int ratingTextVisibility = 0;
        int voiceContainerVisibility = 0;
        int ratingBarVisibility = 0;
        float modelTemporaryRating = 0.0F;
        boolean impressionNotNull = false;
        String modelCoachmarkText = null;
        Drawable modelBackground = null;
        User user = this.user;
        boolean modelClickable = false;
        int modelBtnIcon = 0;
        float ratingSpaceSize = 0.0F;
        Drawable heartDrawable = null;
        int interestsHintVisibility = 0;
        String userEducation = null;
        CardViewModel model = this.model;
        float coachmarkTextSize = 0.0F;
        String modelDuration = null;
        int temporaryRatingVisibility = 0;
        int nearbyContainerVisibility = 0;
        int coachmarkTextColor = 0;
        int coachmarkVisibility = 0;
        boolean occupationEmpty;
        String userNickname;
        boolean educationEmpty;
        String ageText;
        String interestsHintText;
        // 0x80039 combines full rebind (0x80000), birthday (0x20), nickname (0x10), height (0x8)
        // and user (0x1). So the user section runs when any user-side bit is set.
        if ((dirtyFlags & 0x80039L) != 0) {
            // Education, occupation, interests and voice are only refreshed when the user object
            // itself changed or a full rebind was asked for. No single-field bit reaches them.
            if ((dirtyFlags & 0x80001L) != 0) {
                boolean userHasVoice;
                // A null user leaves the strings and the list null and hasVoice false. All of them
                // then display as "--" placeholders or as a hidden container.
                if (user != null) {
                    userOccupation = user.getOccupation();
                    userInterests = user.getInterests();
                    userHasVoice = user.isHasVoice();
                    userEducation = user.getEducation();
                } else {
                    userHasVoice = false;
                }
                if ((dirtyFlags & 0x80001L) != 0) {
                    if (userHasVoice) {
                        dirtyFlags |= 0x200000000L;
                    } else {
                        dirtyFlags |= 0x100000000L;
                    }
                }
                occupationEmpty = TextInputFilters.isNullOrEmpty(userOccupation);
                boolean interestsEmpty = ObjectUtils.isCollectionEmpty(userInterests);
                // Without voice the container is INVISIBLE (4), not GONE (8), so it still takes up
                // its space in the layout.
                voiceContainerVisibility = userHasVoice ? 0 : 4;
                educationEmpty = TextInputFilters.isNullOrEmpty(userEducation);
                if ((dirtyFlags & 0x80001L) != 0) {
                    if (occupationEmpty) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                if ((dirtyFlags & 0x80001L) != 0) {
                    if (interestsEmpty) {
                        dirtyFlags |= 0x800000000000L;
                        dirtyFlags |= 0x80000000000000L;
                    } else {
                        dirtyFlags |= 0x400000000000L;
                        dirtyFlags |= 0x40000000000000L;
                    }
                }
                if ((dirtyFlags & 0x80001L) != 0) {
                    if (educationEmpty) {
                        dirtyFlags |= 0x200000000000L;
                    } else {
                        dirtyFlags |= 0x100000000000L;
                    }
                }
                // Empty or null interests show the hint as VISIBLE with "--". Otherwise the hint
                // is GONE and its text is cleared to "".
                interestsHintVisibility = interestsEmpty ? 0 : 8;
                interestsHintText = interestsEmpty ? "--" : "";
            } else {
                // These defaults only matter when a narrower user bit fired, such as nickname
                // alone. The views they feed are written only under 0x80001, so the defaults never
                // reach the screen.
                educationEmpty = false;
                occupationEmpty = false;
                interestsHintText = null;
                userEducation = null;
            }
            if ((dirtyFlags & 0x80009L) != 0) {
                if (user != null) {
                    userHeight = user.getHeight();
                }
                // A height of 0 counts as unset. A null user also gives 0, so the height shows
                // "--".
                heightEmpty = userHeight == 0;
                // The branch bit 0x100000000000000 recorded here is read again below to decide
                // whether the height string needs formatting.
                if ((dirtyFlags & 0x80009L) != 0) {
                    if (heightEmpty) {
                        dirtyFlags |= 0x200000000000000L;
                    } else {
                        dirtyFlags |= 0x100000000000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x80011L) != 0 && user != null) {
                userNickname = user.getNickname();
            } else {
                userNickname = null;
            }
            if ((dirtyFlags & 0x80021L) != 0) {
                // The birthday is taken from the user, or null if there is none. The computed age
                // is then formatted into the age_format string resource.
                int userAge = DateUtils.getAge(user != null ? user.getBirthday() : null);
                ageText = this.age.getResources().getString(com.obbetra.melo.R.string.age_format, Integer.valueOf(userAge));
            } else {
                ageText = null;
            }
        } else {
            userInterests = null;
            userOccupation = null;
            userHeight = 0;
            heightEmpty = false;
            ageText = null;
            voiceContainerVisibility = 0;
            userNickname = null;
            interestsHintVisibility = 0;
            interestsHintText = null;
            occupationEmpty = false;
            userEducation = null;
            educationEmpty = false;
        }
        Drawable coachmarkBackground;
        int voiceDurationVisibility;
        int loadingVisibility;
        int nearbyMessageVisibility;
        String modelText;
        Impression modelImpression;
        int ratingContainerVisibility;
        // 0xfffc6 covers the impression bit 0x2, the model bit 0x4 and each model property bit
        // from 0x40 through 0x80000. So any model-side change enters this section.
        if ((dirtyFlags & 0xfffc6L) != 0) {
            // One flag picks three coachmark text styles together: the drawable, the text size
            // dimension and the color. All three are written together under the same mask,
            // 0x90004.
            if ((dirtyFlags & 0x90004L) != 0) {
                boolean freeCoachmarkBackground;
                if (model != null) {
                    freeCoachmarkBackground = model.isFreeCoachmarkBackground();
                } else {
                    freeCoachmarkBackground = false;
                }
                if ((dirtyFlags & 0x90004L) != 0) {
                    if (freeCoachmarkBackground) {
                        dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x8000000000000L;
                        dirtyFlags |= 0x2000000000000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x4000000000000L;
                        dirtyFlags |= 0x1000000000000000L;
                    }
                }
                coachmarkBackground = freeCoachmarkBackground ? getDrawableFromResource(this.coachmarkText, com.obbetra.melo.R.drawable.coachmark_free_bg)
                        : getDrawableFromResource(this.coachmarkText, com.obbetra.melo.R.drawable.coachmark_like_bg);
                coachmarkTextSize = freeCoachmarkBackground
                        ? this.coachmarkText.getResources().getDimension(com.obbetra.melo.R.dimen.user_coachmark_size1)
                        : this.coachmarkText.getResources().getDimension(com.obbetra.melo.R.dimen.user_coachmark_size2);
                coachmarkTextColor = freeCoachmarkBackground ? getColorFromResource(this.coachmarkText, com.obbetra.melo.R.color.dark_lavender_two)
                        : getColorFromResource(this.coachmarkText, com.obbetra.melo.R.color.white);
            } else {
                coachmarkBackground = null;
            }
            // This mask carries no property bit, so the nearby message is only re-read when the
            // model is replaced or on a full rebind.
            if ((dirtyFlags & 0x80004L) != 0 && model != null) {
                modelNearbyMessage = model.getNearbyMessage();
            }
            if ((dirtyFlags & 0x80204L) != 0) {
                boolean modelLoading;
                if (model != null) {
                    modelLoading = model.isLoading();
                } else {
                    modelLoading = false;
                }
                if ((dirtyFlags & 0x80204L) != 0) {
                    if (modelLoading) {
                        dirtyFlags |= 0x20000000L;
                        dirtyFlags |= 0x2000000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                        dirtyFlags |= 0x1000000000L;
                    }
                }
                // Loading swaps two views: the duration text becomes GONE and the progress bar
                // becomes VISIBLE. When loading is false the visibilities are reversed.
                voiceDurationVisibility = modelLoading ? 8 : 0;
                loadingVisibility = modelLoading ? 0 : 8;
            } else {
                voiceDurationVisibility = 0;
                loadingVisibility = 0;
            }
            // The temporary rating chooses which rating UI shows. With 3.0 the temporary layout is
            // VISIBLE and the rating bar GONE. With 0.0 the layout is GONE and the bar VISIBLE. A
            // negative value hides both.
            if ((dirtyFlags & 0x80404L) != 0) {
                if (model != null) {
                    modelTemporaryRating = model.getTemporaryRating();
                }
                boolean temporaryRatingPositive = modelTemporaryRating > 0.0F;
                boolean temporaryRatingZero = modelTemporaryRating == 0.0F;
                if ((dirtyFlags & 0x80404L) != 0) {
                    if (temporaryRatingPositive) {
                        dirtyFlags |= 0x20000000000000L;
                    } else {
                        dirtyFlags |= 0x10000000000000L;
                    }
                }
                if ((dirtyFlags & 0x80404L) != 0) {
                    if (temporaryRatingZero) {
                        dirtyFlags |= 0x800000000L;
                    } else {
                        dirtyFlags |= 0x400000000L;
                    }
                }
                temporaryRatingVisibility = temporaryRatingPositive ? 0 : 8;
                ratingBarVisibility = temporaryRatingZero ? 0 : 8;
            }
            if ((dirtyFlags & 0x88004L) != 0 && model != null) {
                modelCoachmarkText = model.getCoachmarkText();
            }
            if ((dirtyFlags & 0x81004L) != 0 && model != null) {
                modelBackground = model.getBackground();
            }
            // Nearby makes the message VISIBLE and the container VISIBLE. Otherwise the message is
            // GONE but the container is only INVISIBLE (4), so it keeps its space.
            if ((dirtyFlags & 0x80044L) != 0) {
                boolean modelNearby;
                if (model != null) {
                    modelNearby = model.isNearby();
                } else {
                    modelNearby = false;
                }
                if ((dirtyFlags & 0x80044L) != 0) {
                    if (modelNearby) {
                        dirtyFlags |= 0x80000000000L;
                        dirtyFlags |= 0x800000000000000L;
                    } else {
                        dirtyFlags |= 0x40000000000L;
                        dirtyFlags |= 0x400000000000000L;
                    }
                }
                nearbyMessageVisibility = modelNearby ? 0 : 8;
                nearbyContainerVisibility = modelNearby ? 0 : 4;
            } else {
                nearbyMessageVisibility = 0;
            }
            if ((dirtyFlags & 0x80804L) != 0 && model != null) {
                modelClickable = model.isClickable();
            }
            if ((dirtyFlags & 0x82004L) != 0 && model != null) {
                modelBtnIcon = model.getBtnIcon();
            }
            // Null whenever its mask is clear or there is no model. The write below is gated by
            // the same mask, so the null only reaches the button when the model is null.
            modelText = (dirtyFlags & 0x84004L) != 0 && model != null ? model.getText() : null;
            // Runs when the model or its impression changed. The impression is read again and slot
            // 1 is re-registered on it, so the observer always follows the model's current
            // impression.
            if ((dirtyFlags & 0x80006L) != 0) {
                if (model != null) {
                    modelImpression = model.getImpression();
                } else {
                    modelImpression = null;
                }
                updateRegistration(1, modelImpression);
                impressionNotNull = modelImpression != null;
                boolean impressionNull = modelImpression == null;
                // The branch bit 0x800000 set for a non-null impression is what allows the rating
                // to be read from it further down.
                if ((dirtyFlags & 0x80006L) != 0) {
                    if (impressionNotNull) {
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x80000000L;
                        dirtyFlags |= 0x8000000000000000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x40000000L;
                        dirtyFlags |= 0x4000000000000000L;
                    }
                }
                if ((dirtyFlags & 0x80006L) != 0) {
                    if (impressionNull) {
                        dirtyFlags |= 0x8000000000L;
                        dirtyFlags |= 0x2000000000000L;
                    } else {
                        dirtyFlags |= 0x4000000000L;
                        dirtyFlags |= 0x1000000000000L;
                    }
                }
                // With no impression, the rating container is VISIBLE, the root gets
                // user_rating_height padding, and the rating text is INVISIBLE. With an
                // impression, the container is GONE, the padding uses view_0dp, and the text shows
                // the rating.
                ratingTextVisibility = impressionNotNull ? 0 : 4;
                ratingSpaceSize = impressionNull ? this.root.getResources().getDimension(com.obbetra.melo.R.dimen.user_rating_height)
                        : this.root.getResources().getDimension(com.obbetra.melo.R.dimen.view_0dp);
                ratingContainerVisibility = impressionNull ? 0 : 8;
            } else {
                ratingContainerVisibility = 0;
                modelImpression = null;
            }
            // The same visibility drives both the coachmark text and the heart icon, so the two
            // always appear and disappear together.
            if ((dirtyFlags & 0xa0004L) != 0) {
                boolean visibleCoachmark;
                if (model != null) {
                    visibleCoachmark = model.isVisibleCoachmark();
                } else {
                    visibleCoachmark = false;
                }
                if ((dirtyFlags & 0xa0004L) != 0) {
                    if (visibleCoachmark) {
                        extraDirtyFlags |= 0x2L;
                    } else {
                        extraDirtyFlags |= 0x1L;
                    }
                }
                coachmarkVisibility = visibleCoachmark ? 0 : 8;
            } else {
                coachmarkVisibility = 0;
            }
            // The duration string goes into voiceDuration. It is null with no model, which clears
            // the text.
            if ((dirtyFlags & 0x80104L) != 0 && model != null) {
                modelDuration = model.getDuration();
            } else {
                modelDuration = null;
            }
            // Playing selects the pressed voice icon and otherwise the normal one. It is set as
            // the left drawable of the duration text.
            if ((dirtyFlags & 0x80084L) != 0) {
                boolean modelPlaying;
                if (model != null) {
                    modelPlaying = model.isPlaying();
                } else {
                    modelPlaying = false;
                }
                if ((dirtyFlags & 0x80084L) != 0) {
                    if (modelPlaying) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                voiceDrawable = modelPlaying ? getDrawableFromResource(this.voiceDuration, com.obbetra.melo.R.drawable.ic_voice_pressed)
                        : getDrawableFromResource(this.voiceDuration, com.obbetra.melo.R.drawable.ic_voice_normal);
            } else {
                voiceDrawable = null;
            }
            // visibleFree only chooses which heart drawable the heart icon shows. Whether the icon
            // is visible comes from visibleCoachmark.
            if ((dirtyFlags & 0xc0004L) != 0) {
                boolean visibleFree;
                if (model != null) {
                    visibleFree = model.isVisibleFree();
                } else {
                    visibleFree = false;
                }
                if ((dirtyFlags & 0xc0004L) != 0) {
                    if (visibleFree) {
                        dirtyFlags |= 0x20000000000L;
                    } else {
                        dirtyFlags |= 0x10000000000L;
                    }
                }
                heartDrawable = visibleFree ? getDrawableFromResource(this.heartIcon, com.obbetra.melo.R.drawable.coachmark_free_heart)
                        : getDrawableFromResource(this.heartIcon, com.obbetra.melo.R.drawable.coachmark_like_heart);
            }
        } else {
            // Used when no model-side bit is set. Each write that reads these values is gated by a
            // mask inside 0xfffc6, so the placeholders are never written.
            coachmarkBackground = null;
            voiceDurationVisibility = 0;
            loadingVisibility = 0;
            nearbyMessageVisibility = 0;
            modelText = null;
            ratingContainerVisibility = 0;
            modelImpression = null;
        }
        String educationText;
        String occupationText;
        // Empty or null education and occupation both display as "--". Otherwise the user's own
        // string is shown.
        if ((dirtyFlags & 0x80001L) != 0) {
            educationText = educationEmpty ? "--" : userEducation;
            occupationText = occupationEmpty ? "--" : userOccupation;
        } else {
            educationText = null;
            occupationText = null;
        }
        float impressionRating;
        // The rating is read only when this pass found a non-null impression. Otherwise it stays
        // 0.
        if ((dirtyFlags & 0x8000000000800000L) != 0 && modelImpression != null) {
            impressionRating = modelImpression.getRating();
        } else {
            impressionRating = 0.0F;
        }
        String heightFormatted = (dirtyFlags & 0x100000000000000L) != 0
                ? this.height.getResources().getString(com.obbetra.melo.R.string.heightFormat, Integer.valueOf(userHeight)) : null;
        float ratingBarValue;
        float ratingTextValue;
        // The bar and the text both get the impression rating, or 0 when there is none. For
        // example, 4.25 is rendered as "4.3" by the "%.1f" pattern below.
        if ((dirtyFlags & 0x80006L) != 0) {
            ratingBarValue = impressionNotNull ? impressionRating : 0.0F;
            ratingTextValue = !impressionNotNull ? 0.0F : impressionRating;
        } else {
            ratingTextValue = 0.0F;
            ratingBarValue = 0.0F;
        }
        String heightText = (dirtyFlags & 0x80009L) != 0 ? (heightEmpty ? "--" : heightFormatted) : null;
        // Each write below uses the same mask as the value it writes, so a view is touched only
        // when one of its inputs changed in this pass.
        if ((dirtyFlags & 0x80084L) != 0) {
            TextViewBindingAdapter.setDrawableLeft(this.voiceDuration, voiceDrawable);
        }
        if ((dirtyFlags & 0x80104L) != 0) {
            TextViewBindingAdapter.setText(this.voiceDuration, modelDuration);
        }
        if ((dirtyFlags & 0x80204L) != 0) {
            this.voiceDuration.setVisibility(voiceDurationVisibility);
            this.loading.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0x80021L) != 0) {
            TextViewBindingAdapter.setText(this.age, ageText);
        }
        if ((dirtyFlags & 0x80001L) != 0) {
            TextViewBindingAdapter.setText(this.education, educationText);
            TextBindings.setInterest(this.interests, userInterests);
            TextViewBindingAdapter.setText(this.interestsHint, interestsHintText);
            this.interestsHint.setVisibility(interestsHintVisibility);
            TextViewBindingAdapter.setText(this.occupation, occupationText);
            this.voiceContainer.setVisibility(voiceContainerVisibility);
        }
        if ((dirtyFlags & 0x80009L) != 0) {
            TextViewBindingAdapter.setText(this.height, heightText);
        }
        // The listener wrappers are final, so they are attached only once, on a full rebind. Later
        // passes leave them in place.
        if ((dirtyFlags & 0x80000L) != 0) {
            BindingAdapters.setPageChangeListener(this.viewPager, this.pageListener);
            BindingAdapters.setOnRatingChange(this.ratingBar, this.ratingListener);
            this.voiceContainer.setOnClickListener(this.voiceClickListener);
        }
        if ((dirtyFlags & 0x80006L) != 0) {
            this.ratingContainer.setVisibility(ratingContainerVisibility);
            TextBindings.setRating(this.ratingBar, ratingBarValue);
            this.ratingText.setVisibility(ratingTextVisibility);
            BindingAdapters.setFormattedFloat(this.ratingText, ratingTextValue, "%.1f");
            // Adds bottom room for the rating container when there is no impression, and uses
            // view_0dp when there is one.
            ViewBindingAdapter.setPadding(this.root, ratingSpaceSize);
        }
        if ((dirtyFlags & 0x80404L) != 0) {
            this.temporaryRatingLayout.setVisibility(temporaryRatingVisibility);
            this.ratingBar.setVisibility(ratingBarVisibility);
            BindingAdapters.setFormattedFloat(this.temporaryRatingText, modelTemporaryRating, "%.1f");
        }
        if ((dirtyFlags & 0x81004L) != 0) {
            ViewBindingAdapter.setBackground(this.coachmarkContainer, modelBackground);
        }
        if ((dirtyFlags & 0x80804L) != 0) {
            // The coachmark container, not the button, gets the source-4 listener. The model's
            // clickable flag decides whether it responds.
            ViewBindingAdapter.setClickListener(this.coachmarkContainer, this.buttonClickListener, modelClickable);
        }
        if ((dirtyFlags & 0x82004L) != 0) {
            BindingAdapters.setStartDrawable(this.button, modelBtnIcon);
        }
        if ((dirtyFlags & 0x84004L) != 0) {
            TextViewBindingAdapter.setText(this.button, modelText);
        }
        if ((dirtyFlags & 0x88004L) != 0) {
            TextViewBindingAdapter.setText(this.coachmarkText, modelCoachmarkText);
        }
        if ((dirtyFlags & 0x90004L) != 0) {
            TextViewBindingAdapter.setTextSize(this.coachmarkText, coachmarkTextSize);
            this.coachmarkText.setTextColor(coachmarkTextColor);
            ViewBindingAdapter.setBackground(this.coachmarkText, coachmarkBackground);
        }
        // Shares one visibility value so the coachmark text and the heart icon stay in step.
        if ((dirtyFlags & 0xa0004L) != 0) {
            this.coachmarkText.setVisibility(coachmarkVisibility);
            this.heartIcon.setVisibility(coachmarkVisibility);
        }
        if ((dirtyFlags & 0xc0004L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.heartIcon, heartDrawable);
        }
        if ((dirtyFlags & 0x80004L) != 0) {
            TextViewBindingAdapter.setText(this.nearbyMessage, modelNearbyMessage);
        }
        if ((dirtyFlags & 0x80044L) != 0) {
            this.nearbyMessage.setVisibility(nearbyMessageVisibility);
            this.nearbyContainer.setVisibility(nearbyContainerVisibility);
        }
        if ((dirtyFlags & 0x80011L) != 0) {
            TextViewBindingAdapter.setText(this.nickname, userNickname);
        }
    }

    /**
     * Reads the current model at event time. Page selections made while no model is set are
     * ignored.
     */
    @Override
    public final void _internalCallbackOnPageSelected(int sourceId, int positionOfPage) {
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        CardViewModel model = this.model;

        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {
            model.onPageSelected(positionOfPage);
        }
    }

    /**
     * Forwards the view, the rating and the fromUser flag unchanged, so the model can tell user
     * drags from changes made in code.
     */
    @Override
    public final void _internalCallbackOnRatingChanged(int sourceId, MeloRatingBar view, float rating, boolean fromUser) {
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        CardViewModel model = this.model;

        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {
            model.onRatingChanged(view, rating, fromUser);
        }
    }

    /**
     * Source 2 is the voice container and source 4 is the coachmark container. Both are set up at
     * the full-rebind step. Any other id does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View v) {
        switch(sourceId) {
            case 2: {
                // model
                CardViewModel model = this.model;
                // model != null
                boolean modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.onClickVoice(v);
                }
                break;
            }
            case 4: {
                // model
                CardViewModel model = this.model;
                // model != null
                boolean modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.onBtnClick(v);
                }
                break;
            }
        }
    }

    /**
     * Accepts only a view whose tag marks it as this layout's root, the same tag setRootTag
     * leaves. Any other tag throws a RuntimeException that includes the tag found.
     */
    public static FragmentUserBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUserBinding(bindingComponent, view);
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
    private long extraDirtyFlags = 0xffffffffffffffffL;
}
