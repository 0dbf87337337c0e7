/*
 * Binds a ConstraintLayout that holds a photo, a progress bar and a play button to a VoiceSample
 * and a VoiceSampleViewModel. Setters and change callbacks OR bits into mDirtyFlags under the
 * object lock. executeBindings() takes and clears those bits and updates only the views whose
 * masks match: duration, max and progress range from the view model, the button drawable from its
 * playing state, and the photo from the sample's photo id and sample flag. A click anywhere on the
 * root goes to the current view model's onClickPlay.
 */
package com.obbetra.melo.databinding;

import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;

import com.obbetra.melo.BR;
import com.obbetra.melo.R;
import com.obbetra.melo.models.VoiceSample;
import com.obbetra.melo.models.viewModel.VoiceSampleViewModel;
import com.obbetra.melo.uis.ResizableImageView;
import com.obbetra.melo.uis.SmoothProgressBar;
import com.obbetra.melo.utils.binding.BindingAdapters;
import com.obbetra.melo.utils.binding.ProgressBindings;

public class LayerHolderVoiceSampleBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray sparseIds;
    /**
     * One listener is created in the constructor and reused; it calls _internalCallbackOnClick
     * with id 1.
     */
    private final View.OnClickListener callback1;
    // Bit set of the bindings that still have to be re-evaluated
    private long mDirtyFlags = -1;
    private VoiceSample mVoiceSample;
    private VoiceSampleViewModel mViewModel;
    public final ResizableImageView photoImage;
    public final SmoothProgressBar progressBar;
    private final ConstraintLayout rootLayout;
    private final AppCompatImageView voiceButton;

    static {
        includes = null;
        sparseIds = null;
    }

    public LayerHolderVoiceSampleBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two observable slots, which matches cases 0 and 1 in onFieldChange().
        super(bindingComponent, root, 2);
        // With no includes and no id map, all four views are found by their binding tags.
        Object[] bindings = mapBindings(bindingComponent, root, 4, includes, sparseIds);
        this.progressBar = (SmoothProgressBar) bindings[2];
        this.progressBar.setTag(null);
        this.photoImage = (ResizableImageView) bindings[1];
        this.photoImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.voiceButton = (AppCompatImageView) bindings[3];
        this.voiceButton.setTag(null);
        setRootTag(root);
        // Attached to rootLayout only when bit 64, the full refresh, is set in executeBindings().
        this.callback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Bit 64 is contained in every mask executeBindings() tests (93, 77, 81, 98, 69, 64), so this
     * forces every binding to be recomputed.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // No included bindings here, so this binding's own flags are the only pending work.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // An unknown id returns false; a value of the wrong type fails the cast with
        // ClassCastException.
        switch (variableId) {
            case 124:
                setViewModel((VoiceSampleViewModel) variable);
                return true;
            case 129:
                setVoiceSample((VoiceSample) variable);
                return true;
            default:
                return false;
        }
    }

    public void setViewModel(VoiceSampleViewModel viewModel) {
        // Slot 0 and bit 1 reach masks 93, 77, 81 and 69, so a new view model refreshes the
        // progress bar and the button.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public void setVoiceSample(VoiceSample voiceSample) {
        // Slot 1 and bit 2 reach only mask 98, so a new sample refreshes only the photo.
        updateRegistration(1, voiceSample);
        this.mVoiceSample = voiceSample;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.voiceSample);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((VoiceSampleViewModel) object, fieldId);
            case 1:
                return onChangeVoiceSample((VoiceSample) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(VoiceSampleViewModel ViewModel, int fieldId) {
        // Field 19 sets bit 8, which is in 77 but not 69, so it updates only the progress range.
        // Field 24 sets bit 4, which also resets duration and max. Field 94 sets bit 16, which
        // reaches the button drawable through 81.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 19) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 24) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId != 94) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
    }

    private boolean onChangeVoiceSample(VoiceSample VoiceSample, int fieldId) {
        // Field 92 sets bit 32, which reaches the photo through mask 98.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId != 92) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        Drawable drawable;
        String mVoiceSamplePhotoId;
        boolean mVoiceSampleSample;
        boolean mViewModelIsPlaying;
        boolean mVoiceSampleSampleReverseBoolean = false;
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the flags atomically, so changes made during this pass schedule
            // another one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int viewModelDuration = 0;
        int viewModelDefaultProgress = 0;
        VoiceSampleViewModel viewModel = this.mViewModel;
        VoiceSample voiceSample = this.mVoiceSample;
        if ((dirtyFlags & 93) != 0) {
            // A null view model leaves duration and default progress at 0, so the bar gets a
            // duration, max and range of 0.
            if ((dirtyFlags & 77) != 0 && viewModel != null) {
                viewModelDuration = viewModel.getDuration();
                viewModelDefaultProgress = viewModel.getDefaultProgress();
            }
            if ((dirtyFlags & 81) != 0) {
                if (viewModel != null) {
                    mViewModelIsPlaying = viewModel.isPlaying();
                } else {
                    mViewModelIsPlaying = false;
                }
                if ((dirtyFlags & 81) != 0) {
                    if (mViewModelIsPlaying) {
                        dirtyFlags |= 1024;
                    } else {
                        dirtyFlags |= 512;
                    }
                }
                // Example: isPlaying() true gives the pressed drawable; false, or no view model,
                // gives the normal one.
                if (mViewModelIsPlaying) {
                    drawable = getDrawableFromResource(this.voiceButton, R.drawable.btn_voice_s_pressed);
                } else {
                    drawable = getDrawableFromResource(this.voiceButton, R.drawable.btn_voice_s_normal);
                }
            } else {
                // The drawable stays null only when mask 81 did not match, and then
                // setImageDrawable is skipped, so the button keeps its current image.
                drawable = null;
            }
        } else {
            drawable = null;
        }
        if ((dirtyFlags & 98) != 0) {
            // A null sample gives a null photo id and counts as not being a sample.
            if (voiceSample != null) {
                mVoiceSamplePhotoId = voiceSample.getPhotoId();
                mVoiceSampleSample = voiceSample.isSample();
            } else {
                mVoiceSamplePhotoId = null;
                mVoiceSampleSample = false;
            }
            if ((dirtyFlags & 98) != 0) {
                // Inverts isSample(), so the photo call below receives 70 for a non-sample and 0
                // for a sample.
                if (mVoiceSampleSample) {
                    mVoiceSampleSampleReverseBoolean = false;
                } else {
                    mVoiceSampleSampleReverseBoolean = true;
                }
                if ((dirtyFlags & 98) != 0) {
                    if (mVoiceSampleSampleReverseBoolean) {
                        dirtyFlags |= 256;
                    } else {
                        dirtyFlags |= 128;
                    }
                }
            }
        } else {
            mVoiceSamplePhotoId = null;
            mVoiceSampleSample = false;
        }
        if ((dirtyFlags & 69) != 0) {
            ProgressBindings.setDuration(this.progressBar, viewModelDuration);
            ProgressBindings.setMax(this.progressBar, viewModelDuration);
        }
        if ((dirtyFlags & 77) != 0) {
            ProgressBindings.setProgressRange(this.progressBar, viewModelDefaultProgress, viewModelDuration);
        }
        if ((dirtyFlags & 98) != 0) {
            BindingAdapters.setBlurredImageUrl(this.photoImage, mVoiceSamplePhotoId, mVoiceSampleSampleReverseBoolean ? 70 : 0);
        }
        // The click listener never changes, so it is attached only on a full refresh.
        if ((dirtyFlags & 64) != 0) {
            this.rootLayout.setOnClickListener(this.callback1);
        }
        if ((dirtyFlags & 81) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.voiceButton, drawable);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int _internalCallbackId, View callbackArg_0) {
        // The view model is read at click time, so a later setViewModel takes effect without a
        // rebind; with none set the click does nothing, and the callback id is not checked.
        VoiceSampleViewModel viewModel = this.mViewModel;
        boolean viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {
            viewModel.onClickPlay(callbackArg_0);
        }
    }

    public static LayerHolderVoiceSampleBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's marker raises a RuntimeException that includes the
        // actual tag.
        if ("layout/layer_holder_voicesample_0".equals(view.getTag())) {
            return new LayerHolderVoiceSampleBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
