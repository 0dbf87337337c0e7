/*
 * Binds a RatingUser, the User it holds and a RatingViewModel to a rating card. The card shows a
 * nickname, a details line, up to three photos, a voice button with a playing icon and duration, a
 * loading spinner, and a rating bar with its value and message. Setters and observable callbacks
 * only OR bits into dirtyFlags and request a rebind. executeBindings() takes and clears those bits
 * under the lock, computes only the values whose masks intersect them, and then writes those
 * values to the views. The nested User is registered again on each pass that reads it, so its own
 * change events reach onChangeUser. Clicks go through _internalCallbackOnClick to the current view
 * model.
 */
package com.obbetra.melo.databinding;

import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.obbetra.melo.BR;
import com.obbetra.melo.R;
import com.obbetra.melo.enums.Gender;
import com.obbetra.melo.models.RatingUser;
import com.obbetra.melo.models.realm.Photo;
import com.obbetra.melo.models.realm.User;
import com.obbetra.melo.models.viewModel.RatingViewModel;
import com.obbetra.melo.uis.ResizableImageView;
import com.obbetra.melo.uis.SmoothProgressBar;
import com.obbetra.melo.uis.textviews.RobotoLightTextView;
import com.obbetra.melo.uis.textviews.RobotoMediumTextView;
import com.obbetra.melo.uis.textviews.RobotoRegularTextView;
import com.obbetra.melo.utils.AppPreferences;
import com.obbetra.melo.utils.ObjectUtils;
import com.obbetra.melo.utils.binding.BindingAdapters;
import com.obbetra.melo.utils.binding.ProgressBindings;
import com.obbetra.melo.utils.binding.TextBindings;

import java.util.Date;

/**
 * Binds a RatingUser and a RatingViewModel to the rating layout. In dirtyFlags, 0x1 is the user
 * object, 0x2 ratingUser, 0x4 viewModel, 0x8/0x10/0x20 single user fields, 0x40 to 0x200 single
 * view model fields, and 0x400 a full refresh. Bits above 0x400 are set only on executeBindings()'s
 * local copy, to record which branch of a condition is live.
 */
public class RatingViewBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Puts the id-only views report_layer, info_layer and guide2 in slots 15 to 17. Slots 0 to 14
     * are tagged views.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final RobotoMediumTextView durationText;
    public final FrameLayout voiceLayout;
    public final AppCompatImageView reportButton;
    public final ResizableImageView firstPhotoView;
    public final ResizableImageView secondPhotoView;
    public final ResizableImageView thirdPhotoView;
    public final RobotoLightTextView detailsText;
    /**
     * All bits set until the constructor's invalidateAll() replaces them with 0x400.
     */
    private long dirtyFlags = -1L;
    public final Guideline guideline;
    public final ConstraintLayout contentLayout;
    public final RelativeLayout infoLayout;
    public final ProgressBar loadingProgress;
    public final ConstraintLayout ratingLayout;
    public final SmoothProgressBar ratingProgress;
    public final RobotoRegularTextView ratingText;
    public final RobotoRegularTextView ratingValueText;
    public final FrameLayout reportLayer;
    /**
     * Read again by each pass and by each click, so a replacement takes effect without rebuilding
     * the listeners.
     */
    private RatingViewModel viewModel;
    private RatingUser ratingUser;
    public final RobotoRegularTextView nicknameText;
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener onClickVoiceListener;
    private final View.OnClickListener onReportListener;

    static {
        viewsWithIds.put(R.id.report_layer, 15);
        viewsWithIds.put(R.id.info_layer, 16);
        viewsWithIds.put(R.id.guide2, 17);
    }

    public RatingViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Three observable slots: 0 the nested User, 1 ratingUser and 2 viewModel. onFieldChange
        // switches on these indexes.
        super(bindingComponent, root, 3);
        // Eighteen slots: the root, fourteen tagged views and three views found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, includedLayouts, viewsWithIds);
        this.durationText = (RobotoMediumTextView) bindings[3];
        this.durationText.setTag(null);
        this.detailsText = (RobotoLightTextView) bindings[6];
        this.detailsText.setTag(null);
        this.guideline = (Guideline) bindings[17];
        this.firstPhotoView = (ResizableImageView) bindings[8];
        this.firstPhotoView.setTag(null);
        this.secondPhotoView = (ResizableImageView) bindings[9];
        this.secondPhotoView.setTag(null);
        this.thirdPhotoView = (ResizableImageView) bindings[10];
        this.thirdPhotoView.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[7];
        this.contentLayout.setTag(null);
        this.infoLayout = (RelativeLayout) bindings[16];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nicknameText = (RobotoRegularTextView) bindings[5];
        this.nicknameText.setTag(null);
        this.ratingLayout = (ConstraintLayout) bindings[11];
        this.ratingLayout.setTag(null);
        this.loadingProgress = (ProgressBar) bindings[4];
        this.loadingProgress.setTag(null);
        this.ratingProgress = (SmoothProgressBar) bindings[12];
        this.ratingProgress.setTag(null);
        this.ratingText = (RobotoRegularTextView) bindings[14];
        this.ratingText.setTag(null);
        this.ratingValueText = (RobotoRegularTextView) bindings[13];
        this.ratingValueText.setTag(null);
        this.reportButton = (AppCompatImageView) bindings[1];
        this.reportButton.setTag(null);
        this.reportLayer = (FrameLayout) bindings[15];
        this.voiceLayout = (FrameLayout) bindings[2];
        this.voiceLayout.setTag(null);
        setRootTag(root);
        // The ids 2 and 1 must match the cases in _internalCallbackOnClick(int, View): 1 is report,
        // 2 is voice.
        this.onClickVoiceListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.onReportListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * This assigns rather than ORs. 0x400 is part of every mask in executeBindings(), so one pass
     * refreshes every view, and it is the only bit that attaches the click listeners and pivot.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x400L;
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
        // Ids 99 and 124 are the two variables. A wrong value type for either throws
        // ClassCastException, and any other id returns false.
        switch(variableId) {
            case 99 :
                setRatingUser((RatingUser) variable);
                return true;
            case 124 :
                setViewModel((RatingViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setRatingUser(RatingUser RatingUser) {
        // Moves the slot-1 listener from any previous RatingUser to this one, so its changes
        // arrive in onFieldChange as localFieldId 1.
        updateRegistration(1, RatingUser);
        this.ratingUser = RatingUser;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.ratingUser);
        super.requestRebind();
    }
    public void setViewModel(RatingViewModel ViewModel) {
        // Moves the slot-2 listener to the new view model, so its property changes arrive as
        // localFieldId 2.
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUser((User) object, fieldId);
            case 1 :
                return onChangeRatingUser((RatingUser) object, fieldId);
            case 2 :
                return onChangeViewModel((RatingViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field 0 marks the whole user as changed (0x1). Field ids 74, 7 and 48 set 0x8, 0x10 and
     * 0x20. By the masks in executeBindings(), 0x8 refreshes only the nickname, while 0x10 and
     * 0x20 refresh only the details text.
     */
    private boolean onChangeUser(User User, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 74: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
            case 7: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
            case 48: {
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Only a whole-object change counts. It raises 0x2, the same bit setRatingUser sets, so
     * everything that depends on the user is recomputed.
     */
    private boolean onChangeRatingUser(RatingUser RatingUser, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 0 is the whole view model (0x4). By the later masks, 0x40 refreshes only the voice
     * icon, 0x80 the duration text, 0x100 the loading visibilities and 0x200 the rating views and
     * message.
     */
    private boolean onChangeViewModel(RatingViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
            case 94: {
                synchronized (this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
            case 24: {
                synchronized (this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
            case 59: {
                synchronized (this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
            }
            case 98: {
                synchronized (this) {
                    dirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // each bit of dirtyFlags marks a binding expression that has to be re-evaluated
        Drawable voiceIcon = null;
        String occupation = null;
        String duration = null;
        Date birthday = null;
        int height = 0;
        String education = null;
        int durationTextVisibility = 0;
        boolean hasTwoPhotos = false;
        User user = null;
        String nickname = null;
        int loadingProgressVisibility = 0;
        io.realm.RealmList<Photo> photos = null;
        RatingUser ratingUser = this.ratingUser;
        RatingViewModel viewModel = this.viewModel;
        boolean photosEmpty;
        Gender gender;
        int voiceLayoutVisibility;

        // 0x63f is the full refresh, rating (0x200), the view model and every user bit. Rating is
        // included because the rating message needs the user's gender.
        if ((dirtyFlags & 0x63fL) != 0) {
            if (ratingUser != null) {
                // read ratingUser.user
                user = ratingUser.getUser();
            }
            // Re-points the slot-0 listener to the current nested user, or to null when there is
            // no ratingUser. This is why swapping the user inside ratingUser is noticed.
            updateRegistration(0, user);

            // 0x433: details are read on a full refresh, on whole-object changes and when single
            // fields 0x10 or 0x20 change.
            if ((dirtyFlags & 0x433L) != 0 && user != null) {
                occupation = user.getOccupation();
                birthday = user.getBirthday();
                height = user.getHeight();
                education = user.getEducation();
            }
            if ((dirtyFlags & 0x40bL) != 0 && user != null) {
                // read user.nickname
                nickname = user.getNickname();
            }
            // Photos and voice depend only on whole-object changes (0x1, 0x2) or a full refresh,
            // since no single-field bit covers them.
            if ((dirtyFlags & 0x403L) != 0) {
                boolean hasVoice;
                if (user != null) {
                    // read user.photos
                    photos = user.getPhotos();
                    // read user.hasVoice
                    hasVoice = user.isHasVoice();
                } else {
                    hasVoice = false;
                }
                if ((dirtyFlags & 0x403L) != 0) {
                    if (hasVoice) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                // A missing user leaves photos null and hasVoice false, and the card then treats
                // the photos as empty.
                photosEmpty = ObjectUtils.isCollectionEmpty(photos);
                voiceLayoutVisibility = hasVoice ? View.VISIBLE : View.INVISIBLE;
                if ((dirtyFlags & 0x403L) != 0) {
                    // The non-empty branch bits later gate the photo reads: 0x80000 the first
                    // photo, 0x800000 the third and 0x20000000 the second. With empty photos none
                    // of them is set, so no index is read.
                    if (photosEmpty) {
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x20000000L;
                    }
                }
            } else {
                photos = null;
                voiceLayoutVisibility = 0;
                photosEmpty = false;
            }
            // Gender is needed under 0x607 because the rating message is built from gender and
            // rating.
            if ((dirtyFlags & 0x607L) != 0 && user != null) {
                // read user.gender
                gender = user.getGender();
            } else {
                gender = null;
            }
        } else {
            occupation = null;
            photosEmpty = false;
            birthday = null;
            height = 0;
            education = null;
            voiceLayoutVisibility = 0;
            nickname = null;
            gender = null;
            user = null;
            photos = null;
        }

        String ratingMessage;
        String ratingValue;
        float ratingProgressValue;
        int ratingLayoutVisibility;
        // 0x7c7 is the full refresh, the whole view model, its four field bits and the user bits
        // that feed the rating message.
        if ((dirtyFlags & 0x7c7L) != 0) {
            if ((dirtyFlags & 0x484L) != 0 && viewModel != null) {
                // read viewModel.duration
                duration = viewModel.getDuration();
            }
            if ((dirtyFlags & 0x504L) != 0) {
                boolean isLoading;
                if (viewModel != null) {
                    // read viewModel.isLoading
                    isLoading = viewModel.isLoading();
                } else {
                    isLoading = false;
                }
                // While loading, the duration text is GONE and the spinner VISIBLE. Otherwise the
                // two are swapped.
                if ((dirtyFlags & 0x504L) != 0) {
                    if (isLoading) {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x8000000L;
                    }
                }
                durationTextVisibility = isLoading ? View.GONE : View.VISIBLE;
                loadingProgressVisibility = isLoading ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x444L) != 0) {
                boolean isPlaying;
                if (viewModel != null) {
                    // read viewModel.playing
                    isPlaying = viewModel.isPlaying();
                } else {
                    isPlaying = false;
                }
                if ((dirtyFlags & 0x444L) != 0) {
                    if (isPlaying) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                // Both drawables are resolved through durationText's resources, and the result is
                // later set as its left drawable.
                voiceIcon = isPlaying ? getDrawableFromResource(durationText, R.drawable.ic_voice_pressed) : getDrawableFromResource(durationText, R.drawable.ic_voice_normal);
            }
            if ((dirtyFlags & 0x607L) != 0) {
                float rating;
                if (viewModel != null) {
                    // read viewModel.rating
                    rating = viewModel.getRating();
                } else {
                    rating = 0.0F;
                }
                // The rating is cut toward zero before the lookup, so 3.7 asks for message 3. A
                // missing view model gives rating 0.
                ratingMessage = AppPreferences.getRateMessage(gender, (int) rating);
                if ((dirtyFlags & 0x604L) != 0) {
                    // With rating 3.5, the progress is 700 and the text is "3.5". String.format
                    // uses the default locale, so the decimal separator can be a comma.
                    ratingProgressValue = rating * 200.0F;
                    ratingValue = String.format("%.1f", rating);
                    // The rating layout is shown only for a rating above 0. A rating of 0 or below
                    // makes it INVISIBLE, which keeps its space.
                    boolean hasRating = rating > 0.0F;
                    if ((dirtyFlags & 0x604L) != 0) {
                        if (hasRating) {
                            dirtyFlags |= 0x4000000L;
                        } else {
                            dirtyFlags |= 0x2000000L;
                        }
                    }
                    ratingLayoutVisibility = hasRating ? View.VISIBLE : View.INVISIBLE;
                } else {
                    // Reached when only user bits changed: the message is recomputed, and these
                    // placeholders are never applied because the 0x604 write is skipped.
                    ratingProgressValue = 0.0F;
                    ratingLayoutVisibility = 0;
                    ratingValue = null;
                }
            } else {
                ratingProgressValue = 0.0F;
                ratingLayoutVisibility = 0;
                ratingValue = null;
                ratingMessage = null;
            }
        } else {
            duration = null;
            voiceIcon = null;
            ratingProgressValue = 0.0F;
            durationTextVisibility = 0;
            ratingLayoutVisibility = 0;
            loadingProgressVisibility = 0;
            ratingValue = null;
            ratingMessage = null;
        }

        String firstPhotoId;
        boolean hasThreePhotos;
        // 0x20880000 is set only when this pass found the photos non-empty, which is the only case
        // where any photo index is read.
        if ((dirtyFlags & 0x20880000L) != 0) {
            if (ratingUser != null) {
                // read ratingUser.user
                user = ratingUser.getUser();
            }
            updateRegistration(0, user);
            if (user != null) {
                // read user.photos
                photos = user.getPhotos();
            }
            if ((dirtyFlags & 0x20800000L) != 0) {
                int photosSize;
                if (photos != null) {
                    // read user.photos.size
                    photosSize = photos.size();
                } else {
                    photosSize = 0;
                }
                if ((dirtyFlags & 0x800000L) != 0) {
                    // For example, with two photos hasThreePhotos is false and hasTwoPhotos is
                    // true, so the second URL is photos[1]'s id and the third is "".
                    hasThreePhotos = photosSize >= 3;
                    if ((dirtyFlags & 0x800000L) != 0) {
                        if (hasThreePhotos) {
                            dirtyFlags |= 0x4000L;
                        } else {
                            dirtyFlags |= 0x2000L;
                        }
                    }
                } else {
                    hasThreePhotos = false;
                }
                if ((dirtyFlags & 0x20000000L) != 0) {
                    hasTwoPhotos = photosSize >= 2;
                    if ((dirtyFlags & 0x20000000L) != 0) {
                        if (hasTwoPhotos) {
                            dirtyFlags |= 0x40000L;
                        } else {
                            dirtyFlags |= 0x20000L;
                        }
                    }
                }
            } else {
                hasTwoPhotos = false;
                hasThreePhotos = false;
            }
            if ((dirtyFlags & 0x80000L) != 0) {
                // read user.photos[0]
                Photo photo = photos != null ? photos.get(0) : null;
                firstPhotoId = photo != null ? photo.getPublicId() : null;
            } else {
                firstPhotoId = null;
            }
        } else {
            firstPhotoId = null;
            hasTwoPhotos = false;
            hasThreePhotos = false;
        }

        // Empty photos give "" for the first view. Otherwise it gets the first photo's public id.
        // The null case is never written, because it needs 0x403 to be clear.
        String firstPhotoUrl = (dirtyFlags & 0x403L) != 0 ? (photosEmpty ? "" : firstPhotoId) : null;
        String secondPhotoId;
        // 0x40000 is set only when the size is at least 2, so index 1 is present.
        if ((dirtyFlags & 0x40000L) != 0) {
            // read user.photos[1]
            Photo photo = photos != null ? photos.get(1) : null;
            secondPhotoId = photo != null ? photo.getPublicId() : null;
        } else {
            secondPhotoId = null;
        }
        String thirdPhotoId;
        // 0x4000 is set only when the size is at least 3, so index 2 is present.
        if ((dirtyFlags & 0x4000L) != 0) {
            // read user.photos[2]
            Photo photo = photos != null ? photos.get(2) : null;
            thirdPhotoId = photo != null ? photo.getPublicId() : null;
        } else {
            thirdPhotoId = null;
        }
        String thirdPhotoCandidate = (dirtyFlags & 0x800000L) != 0 ? (hasThreePhotos ? thirdPhotoId : "") : null;
        String secondPhotoUrl = (dirtyFlags & 0x20000000L) != 0 ? (hasTwoPhotos ? secondPhotoId : "") : null;
        String thirdPhotoUrl;
        // With no photos, all three views get "". With one photo, the first view gets its id and
        // the other two get "".
        if ((dirtyFlags & 0x403L) != 0) {
            thirdPhotoUrl = photosEmpty ? "" : thirdPhotoCandidate;
            if (photosEmpty) {
                secondPhotoUrl = "";
            }
        } else {
            secondPhotoUrl = null;
            thirdPhotoUrl = null;
        }

        // Each write is guarded by the same mask that computed its value, so the 0 and null
        // placeholders from skipped branches never reach a view.
        if ((dirtyFlags & 0x444L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.durationText, voiceIcon);
        }
        if ((dirtyFlags & 0x484L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, duration);
        }
        if ((dirtyFlags & 0x504L) != 0) {
            this.durationText.setVisibility(durationTextVisibility);
            this.loadingProgress.setVisibility(loadingProgressVisibility);
        }
        if ((dirtyFlags & 0x433L) != 0) {
            // The birthday, height, occupation and education are passed together, so a change to
            // any one of them rewrites the whole details line.
            TextBindings.setInfoText(this.detailsText, birthday, height, occupation, education);
        }
        if ((dirtyFlags & 0x403L) != 0) {
            BindingAdapters.setImageUrl(this.firstPhotoView, firstPhotoUrl);
            BindingAdapters.setImageUrl(this.secondPhotoView, secondPhotoUrl);
            BindingAdapters.setImageUrl(this.thirdPhotoView, thirdPhotoUrl);
            this.voiceLayout.setVisibility(voiceLayoutVisibility);
        }
        // 0x400 comes only from invalidateAll(), so the pivot and both listeners are set on each
        // full refresh and not on partial ones.
        if ((dirtyFlags & 0x400L) != 0) {
            if(getBuildSdkInt() >= 11) {
                // api target 11
                this.contentLayout.setPivotX(0f);
            }
            this.reportButton.setOnClickListener(onReportListener);
            this.voiceLayout.setOnClickListener(onClickVoiceListener);
        }
        if ((dirtyFlags & 0x40bL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, nickname);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            this.ratingLayout.setVisibility(ratingLayoutVisibility);
            ProgressBindings.setProgress(this.ratingProgress, ratingProgressValue);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.ratingValueText, ratingValue);
        }
        if ((dirtyFlags & 0x607L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.ratingText, ratingMessage);
        }
    }

    /**
     * Reads viewModel at click time and ignores the click when it is null. Id 1 reports and id 2
     * toggles voice, and any other id does nothing.
     */
    public final void _internalCallbackOnClick(int button, View view) {
        switch (button) {
            case 1: {
                RatingViewModel viewModel = this.viewModel;
                // viewModel != null
                java.lang.Boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onReport(view);
                }
                return;
            }
            case 2: {
                RatingViewModel viewModel = this.viewModel;
                // viewModel != null
                java.lang.Boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickVoice(view);
                }
            }
        }
    }

    public static RatingViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static RatingViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates R.layout.view_rating through DataBindingUtil and casts the result to this
        // class.
        return (RatingViewBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_rating, root, attachToRoot, bindingComponent);
    }

    public static RatingViewBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Requires the tag "layout/view_rating_0" on the root, or RuntimeException is thrown.
        if (!"layout/view_rating_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RatingViewBinding(bindingComponent, view);
    }
}
