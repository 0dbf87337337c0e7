/*
 * Binds a voice-recording dialog layout to a RecordViewModel and an optional click listener,
 * keeping a status text, duration text, advice text, progress bar, record button, re-record button
 * and done text in step with the model's recording, playing, loading and have-voice state. Setters
 * and view-model change callbacks OR bits into a shared dirtyFlags mask under a lock and request a
 * rebind. executeBindings then takes and clears that mask, reads only the model getters whose bits
 * are set, and pushes the derived visibilities, colours, strings and drawables to the views.
 * Clicks on the three buttons come back through _internalCallbackOnClick, keyed by the source id
 * each listener was created with.
 */
package com.obbetra.melo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.obbetra.melo.BR;
import com.obbetra.melo.R;
import com.obbetra.melo.models.viewModel.RecordViewModel;
import com.obbetra.melo.uis.textviews.NotoRegularTextView;
import com.obbetra.melo.uis.textviews.RobotoBoldTextView;
import com.obbetra.melo.uis.textviews.RobotoMediumTextView;

/**
 * Receives button clicks through the Listener interface, so one method dispatches for all three
 * click listeners created in the constructor.
 */
public class DialogVoiceRecordBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener  {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = null;

    /**
     * Starts as -1 (every bit set), but the constructor's invalidateAll call replaces it with
     * 0x100 before any binding runs. Low bits 0x1 to 0x100 mark inputs that changed. Higher bits
     * are set only on the local copy inside executeBindings, to record which branch a derived
     * value took.
     */
    private long dirtyFlags = -1;

    public final RobotoBoldTextView doneText;

    private final LinearLayout container;

    private final NotoRegularTextView statusText;

    private final AppCompatImageView rerecordButton;

    private final RobotoMediumTextView durationText;

    private final NotoRegularTextView adviceText;

    public final ProgressBar loadingProgress;

    public final AppCompatImageView recordButton;

    /**
     * Created once with source ids 2, 3 and 1, and attached only on a pass where bit 0x100 is set.
     */
    private final View.OnClickListener rerecordListener;

    private final View.OnClickListener doneListener;

    private final View.OnClickListener recordListener;

    /**
     * Read when the done text is clicked, not copied at bind time, so a listener set later still
     * takes effect on the next click.
     */
    private View.OnClickListener callbackListener;

    /**
     * Held as observable slot 0 through updateRegistration, so its property changes arrive in
     * onFieldChange.
     */
    private RecordViewModel viewModel;

    public DialogVoiceRecordBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 passed to the superclass is the number of observable slots; only slot 0, used for
        // the view model, is ever registered.
        super(bindingComponent, root, 1);
        // Collects the eight tagged views of the layout into an array indexed by their binding
        // position: 0 is the root container and 7 is the done text.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, includes, viewsWithIds);
        this.doneText = (RobotoBoldTextView) bindings[7];
        // Clearing each tag after lookup drops the marker tag used to find the view, leaving the
        // tag free for other use.
        this.doneText.setTag(null);

        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.statusText = (NotoRegularTextView) bindings[1];
        this.statusText.setTag(null);
        this.rerecordButton = (AppCompatImageView) bindings[4];
        this.rerecordButton.setTag(null);
        this.durationText = (RobotoMediumTextView) bindings[5];
        this.durationText.setTag(null);
        this.adviceText = (NotoRegularTextView) bindings[6];
        this.adviceText.setTag(null);
        this.loadingProgress = (ProgressBar) bindings[3];
        this.loadingProgress.setTag(null);
        this.recordButton = (AppCompatImageView) bindings[2];
        this.recordButton.setTag(null);

        // Marks the root with this binding, so the root view can later be matched back to this
        // binding object.
        setRootTag(root);
        // listeners
        rerecordListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        // The id passed here is the sourceId that _internalCallbackOnClick switches on: 1 record,
        // 2 re-record, 3 done.
        doneListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        recordListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // marks all UI as dirty
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so earlier partial bits are dropped. 0x100 is included in
            // every guard mask in executeBindings, so the next pass recomputes and reapplies every
            // view, including the click listeners.
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit, including a lone 0x2 from setClickListener, counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        boolean variableSet = true;
        // Returns false for any id it does not own, so the caller can tell the variable was not
        // applied here.
        switch (variableId) {
            case 124:
                setViewModel((RecordViewModel) variable);
                break;
            case 76:
                setClickListener((android.view.View.OnClickListener) variable);
                break;
            default:
                // An unknown id leaves state untouched and schedules no rebind.
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setClickListener(android.view.View.OnClickListener onclickvar) {
        this.callbackListener = onclickvar;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Sets bit 0x2, which none of the guard masks in executeBindings include. A new listener
        // therefore changes no view and is only picked up when the done text is clicked.
        notifyPropertyChanged(BR.recordClickListener);
        super.requestRebind();
    }

    public void setViewModel(RecordViewModel viewModel) {
        // Moves the observation in slot 0 to the new model before storing it, so later change
        // events come from the current model. A null model leaves the slot with nothing to
        // observe.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 is part of every per-view guard mask, so swapping the model refreshes every
            // view on the next pass.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered. An event for any other slot returns false and marks nothing
        // dirty.
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((RecordViewModel) object, fieldId);
        }
        return false;
    }

    // Maps a changed view model property id to its dirty bit.
    private boolean onViewModelChanged(RecordViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets the same bit as replacing the model, so every view tied to the model
            // is refreshed.
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
            // Each model field id sets one distinct bit: 24→0x80, 46→0x4, 59→0x20, 94→0x40,
            // 101→0x10, 102→0x8. Returning true tells the base class the change was handled, so it
            // schedules a rebind.
            case 24: {
                synchronized (this) {
                        dirtyFlags |= 0x80L;
                }
                return true;
            }
            case 46: {
                synchronized (this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
            case 59: {
                synchronized (this) {
                        dirtyFlags |= 0x20L;
                }
                return true;
            }
            case 94: {
                synchronized (this) {
                        dirtyFlags |= 0x40L;
                }
                return true;
            }
            case 101: {
                synchronized (this) {
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
            case 102: {
                synchronized (this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        // Returns false for field ids not listed, so those changes trigger no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes and clears the mask under the lock. A setter that runs during this pass marks
            // bits for the next pass instead of losing them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Drawable recordingBackground = null;
        Drawable durationBackground = null;
        android.view.View.OnClickListener callbackListener = this.callbackListener;
        int durationTextColor = 0;
        int rerecordVisibility = 0;
        boolean playing = false;
        int doneVisibility = 0;
        boolean recording = false;
        int adviceTextColor = 0;
        int adviceVisibility = 0;
        boolean haveVoice = false;
        RecordViewModel viewModel = this.viewModel;
        String adviceString = null;
        String duration;
        boolean noVoice;
        int loadingVisibility;
        boolean loading;

        // 0x1fd is every input bit except the listener bit 0x2. If none is set, everything below
        // uses zero or null defaults.
        if ((dirtyFlags & 0x1fdL) != 0) {
            // 0x181 covers the model, field id 24 and full invalidation. With a null model the
            // duration text is set to null.
            if ((dirtyFlags & 0x181L) != 0 && viewModel != null) {
                duration = viewModel.getDuration();
            } else {
                duration = null;
            }
            // 0x121 covers the model, field id 59 and full invalidation, and guards the progress
            // bar.
            if ((dirtyFlags & 0x121L) != 0) {
                if (viewModel != null) {
                    loading = viewModel.isLoading();
                } else {
                    loading = false;
                }
                if ((dirtyFlags & 0x121L) != 0) {
                    if (loading) {
                        // These derived bits record which branch the loaded value took. Later
                        // blocks test them to decide whether a getter must be read again and which
                        // drawable or string to use.
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                if ((dirtyFlags & 0x4000000000L) != 0) {
                    if (loading) {
                        dirtyFlags |= 0x100000000L;
                    } else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
                // The progress bar is GONE, not INVISIBLE, when not loading, so it takes no layout
                // space.
                loadingVisibility = loading ? View.VISIBLE : View.GONE;
            } else {
                loading = false;
                loadingVisibility = 0;
            }
            boolean notPlaying;
            boolean notRecording;
            // 0x14d groups the bits that affect the re-record button. A null model reads as
            // neither playing nor recording.
            if ((dirtyFlags & 0x14dL) != 0) {
                if (viewModel != null) {
                    playing = viewModel.isPlaying();
                    recording = viewModel.isRecording();
                } else {
                    playing = false;
                    recording = false;
                }
                if ((dirtyFlags & 0x80000000L) != 0) {
                    if (playing) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                if ((dirtyFlags & 0x2000000000L) != 0) {
                    if (recording) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // 0x109 is set by the model, field id 102 or invalidation. The recording flag
                // alone then picks the duration and advice styling below.
                if ((dirtyFlags & 0x109L) != 0) {
                    if (recording) {
                        dirtyFlags |= 0x1000L | 0x4000L | 0x400000000L | 0x10000000000L;
                    } else {
                        dirtyFlags |= 0x800L | 0x2000L | 0x200000000L | 0x8000000000L;
                    }
                }
                if ((dirtyFlags & 0x80000L) != 0) {
                    if (recording) {
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
                notPlaying = !playing;
                notRecording = !recording;
                if ((dirtyFlags & 0x109L) != 0) {
                    // Example: recording true gives a pink circle as the left drawable and
                    // darkish_pink text. When not recording, the drawable is removed and the
                    // colour is dark_blue_grey.
                    durationBackground = recording ? getDrawableFromResource(durationText, R.drawable.circle_medium_pink) : null;
                    durationTextColor = recording ? getColorFromResource(durationText, R.color.darkish_pink) : getColorFromResource(durationText, R.color.dark_blue_grey);
                    adviceTextColor = recording ? getColorFromResource(adviceText, R.color.purply) : getColorFromResource(adviceText, R.color.iris_two);
                    // The advice text shows the advice string while recording and the information
                    // string otherwise, with matching colour.
                    adviceString = recording ? adviceText.getResources().getString(R.string.voice_record_advice)
                            : adviceText.getResources().getString(R.string.voice_record_information);
                }
            } else {
                notPlaying = false;
                notRecording = false;
            }
            // haveVoice keeps its default false when the model is null, so the views fall back to
            // the no-voice state.
            if ((dirtyFlags & 0x17dL) != 0) {
                if (viewModel != null) {
                    haveVoice = viewModel.isHaveVoice();
                }
                if ((dirtyFlags & 0x16dL) != 0) {
                    if (haveVoice) {
                        dirtyFlags |= 0x4000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000L;
                    }
                }
                if ((dirtyFlags & 0x14dL) != 0) {
                    // Example: haveVoice true, not playing, not recording makes the re-record
                    // button VISIBLE. Playing or recording either one makes it GONE.
                    boolean showRerecord = notPlaying & haveVoice & notRecording;
                    if ((dirtyFlags & 0x14dL) != 0) {
                        if (showRerecord) {
                            dirtyFlags |= 0x40000L;
                        } else {
                            dirtyFlags |= 0x20000L;
                        }
                    }
                    rerecordVisibility = showRerecord ? View.VISIBLE : View.GONE;
                }
                if ((dirtyFlags & 0x10dL) != 0) {
                    // Done and advice texts are exact opposites. With a voice and no recording in
                    // progress, done shows and advice hides. Otherwise advice shows.
                    boolean voiceReady = haveVoice & notRecording;
                    if ((dirtyFlags & 0x10dL) != 0) {
                        if (voiceReady) {
                            dirtyFlags |= 0x400000L | 0x1000000000L;
                        } else {
                            dirtyFlags |= 0x200000L | 0x800000000L;
                        }
                    }
                    doneVisibility = voiceReady ? View.VISIBLE : View.GONE;
                    adviceVisibility = voiceReady ? View.GONE : View.VISIBLE;
                }
                // Setting 0x80000 here when a voice exists makes the later blocks read isRecording
                // and choose between the recording and recorded status strings.
                if ((dirtyFlags & 0x11dL) != 0) {
                    noVoice = !haveVoice;
                    if ((dirtyFlags & 0x11dL) != 0) {
                        if (noVoice) {
                            dirtyFlags |= 0x100000L;
                        } else {
                            dirtyFlags |= 0x80000L;
                        }
                    }
                } else {
                    noVoice = false;
                }
            } else {
                noVoice = false;
            }
        } else {
            doneVisibility = 0;
            rerecordVisibility = 0;
            duration = null;
            loadingVisibility = 0;
            adviceString = null;
            haveVoice = false;
            playing = false;
            loading = false;
            noVoice = false;
            durationTextColor = 0;
            durationBackground = null;
            adviceTextColor = 0;
            adviceVisibility = 0;
            recording = false;
        }

        // Runs only when a derived bit from the earlier blocks calls for it. It reads isLoading
        // and isRecording again, because the earlier reads may have been skipped when their own
        // guard bits were clear.
        if ((dirtyFlags & 0x6000080000L) != 0) {
            if ((dirtyFlags & 0x4000000000L) != 0) {
                if (viewModel != null) {
                    loading = viewModel.isLoading();
                }
                if ((dirtyFlags & 0x121L) != 0) {
                    if (loading) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                if ((dirtyFlags & 0x4000000000L) != 0) {
                    if (loading) {
                        dirtyFlags |= 0x100000000L;
                    } else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
            }
            // 0x2000000000 is set when there is no voice. In that case recordingBackground is the
            // pressed drawable while recording and the plain record drawable otherwise.
            if ((dirtyFlags & 0x2000080000L) != 0) {
                if (viewModel != null) {
                    recording = viewModel.isRecording();
                }
                if ((dirtyFlags & 0x2000000000L) != 0) {
                    if (recording) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x109L) != 0) {
                    if (recording) {
                        dirtyFlags |= 0x1000L | 0x4000L | 0x400000000L | 0x10000000000L;
                    } else {
                        dirtyFlags |= 0x800L | 0x2000L | 0x200000000L | 0x8000000000L;
                    }
                }
                if ((dirtyFlags & 0x80000L) != 0) {
                    if (recording) {
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
                if ((dirtyFlags & 0x2000000000L) != 0) {
                    recordingBackground = recording ? getDrawableFromResource(recordButton, R.drawable.press_btn_recordp) : getDrawableFromResource(recordButton, R.drawable.press_btn_record);
                }
            }
        }
        // 0x80000000 is set when a voice exists and nothing is loading. Playing is then read to
        // decide whether recording must also be checked.
        if ((dirtyFlags & 0x80000000L) != 0) {
            if (viewModel != null) {
                playing = viewModel.isPlaying();
            }
            if ((dirtyFlags & 0x80000000L) != 0) {
                if (playing) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
        }
        if ((dirtyFlags & 0x800000L) != 0) {
            if (viewModel != null) {
                recording = viewModel.isRecording();
            }
            if ((dirtyFlags & 0x2000000000L) != 0) {
                if (recording) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x109L) != 0) {
                if (recording) {
                    dirtyFlags |= 0x1000L | 0x4000L | 0x400000000L | 0x10000000000L;
                } else {
                    dirtyFlags |= 0x800L | 0x2000L | 0x200000000L | 0x8000000000L;
                }
            }
            if ((dirtyFlags & 0x80000L) != 0) {
                if (recording) {
                    dirtyFlags |= 0x40000000L;
                } else {
                    dirtyFlags |= 0x20000000L;
                }
            }
        }

        Drawable idleBackground;
        // Active means playing or recording. Example: haveVoice true, not loading, playing false,
        // recording false gives press_btn_recordd. Playing true gives press_btn_recordp.
        if ((dirtyFlags & 0x80000000L) != 0) {
            boolean active;
            if (playing) {
                active = true;
            } else {
                active = recording;
            }
            if ((dirtyFlags & 0x80000000L) != 0) {
                if (active) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }
            idleBackground = active ? getDrawableFromResource(recordButton, R.drawable.press_btn_recordp) : getDrawableFromResource(recordButton, R.drawable.press_btn_recordd);
        } else {
            idleBackground = null;
        }
        // While loading with a voice present, the normal background drawable replaces the active
        // or idle one. Without bit 0x4000000000 (no voice), idleBackground is null.
        if ((dirtyFlags & 0x4000000000L) != 0) {
            if (loading) {
                idleBackground = getDrawableFromResource(recordButton, R.drawable.btn_recordbg_normal);
            }
        } else {
            idleBackground = null;
        }
        // With no voice the record button uses the recording drawables. With a voice it uses the
        // idle, active or loading drawable chosen above.
        Drawable recordButtonBackground = (dirtyFlags & 0x16dL) != 0 ? (!haveVoice ? recordingBackground : idleBackground) : null;

        String statusString;
        // Reached only when a voice exists and no recording is in progress. isRecorded then picks
        // voice_recorded or voice_already_recorded.
        if ((dirtyFlags & 0x20000000L) != 0) {
            boolean recorded;
            if (viewModel != null) {
                recorded = viewModel.isRecorded();
            } else {
                recorded = false;
            }
            if ((dirtyFlags & 0x20000000L) != 0) {
                if (recorded) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            statusString = recorded ? statusText.getResources().getString(R.string.voice_recorded)
                    : statusText.getResources().getString(R.string.voice_already_recorded);
        } else {
            statusString = null;
        }
        // Checks run in order, each able to override the one before: the recording string replaces
        // the recorded string while recording, and no-voice replaces both with the description.
        if ((dirtyFlags & 0x80000L) != 0) {
            if (recording) {
                statusString = statusText.getResources().getString(R.string.voice_recording);
            }
        } else {
            statusString = null;
        }
        if ((dirtyFlags & 0x11dL) != 0) {
            if (noVoice) {
                statusString = statusText.getResources().getString(R.string.voice_record_description);
            }
        } else {
            statusString = null;
        }

        // batch finished
        if ((dirtyFlags & 0x10dL) != 0) {
            // Views are written only when their guard mask matches, so a change to one field
            // leaves unrelated views untouched.
            this.doneText.setVisibility(doneVisibility);
            this.adviceText.setVisibility(adviceVisibility);
        }
        // Bit 0x100 is set only by invalidateAll, so the listeners are attached on the first pass
        // and after each full invalidation.
        if ((dirtyFlags & 0x100L) != 0) {
            this.doneText.setOnClickListener(doneListener);
            this.rerecordButton.setOnClickListener(rerecordListener);
            this.recordButton.setOnClickListener(recordListener);
        }
        if ((dirtyFlags & 0x11dL) != 0) {
            // Uses the binding text adapter rather than setText directly.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, statusString);
        }
        if ((dirtyFlags & 0x14dL) != 0) {
            this.rerecordButton.setVisibility(rerecordVisibility);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            // durationBackground is null when not recording, which removes the left drawable.
            android.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.durationText, durationBackground);
            this.durationText.setTextColor(durationTextColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.adviceText, adviceString);
            this.adviceText.setTextColor(adviceTextColor);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // Only the bits in 0x181 refresh the duration text, so a change to the loading or
            // recording fields leaves it alone.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, duration);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            // Uses the mask 0x121, so only the model, field id 59 or full invalidation touch the
            // progress bar.
            this.loadingProgress.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0x16dL) != 0) {
            // Writes the background chosen above for any change in the 0x16d bits, which include
            // loading, recording, playing and have-voice changes.
            ViewBindingAdapter.setBackground(this.recordButton, recordButtonBackground);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Each click reads the current field, so the model or listener in place at click time
        // receives it. A null target ignores the click.
        switch(sourceId) {
            case 1: {
                RecordViewModel viewModel = this.viewModel;
                boolean viewModelNotNull = (viewModel) != (null);
                // With no view model bound, clicks on the record and re-record buttons do nothing.
                if (viewModelNotNull) {
                    viewModel.onClickRecord();
                }
                break;
            }
            case 2: {
                RecordViewModel viewModel = this.viewModel;
                boolean viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    viewModel.onClickRerecord(callbackArg_0);
                }
                break;
            }
            // The done text is the only control routed to the external listener rather than the
            // view model.
            case 3: {
                View.OnClickListener callbackListener = this.callbackListener;
                boolean callbackListenerNotNull = (callbackListener) != (null);
                if (callbackListenerNotNull) {
                    callbackListener.onClick(callbackArg_0);
                }
                break;
            }
        }
    }

    public static DialogVoiceRecordBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component that DataBindingUtil holds.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DialogVoiceRecordBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (DialogVoiceRecordBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_voice_record, root, attachToRoot, bindingComponent);
    }
    public static DialogVoiceRecordBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The root must carry the layout's marker tag. Any other view, including one with a null
        // tag, throws a RuntimeException instead of being bound.
        if (!"layout/dialog_voice_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogVoiceRecordBinding(bindingComponent, view);
    }
}
