/*
 * Keeps the views of the profile editing screen in step with a UserViewModel: name, birth date,
 * gender radios, height, education, occupation, interests, and six photo slots with their
 * placeholders. Setters and observable callbacks only OR bits into dirtyFlags under the object's
 * lock and request a rebind. executeBindings later takes and clears those bits and updates only
 * the views whose masks they hit. Each photo slot shows an ObservableField<Photo> picked from
 * viewModel.photos through getIndex, and each such field sits in its own registration slot, so
 * setting one photo rebinds only its view. Clicks, long clicks and focus changes on the bound
 * views come back as numbered callback ids and are forwarded to the view model or to the supplied
 * click listener.
 */
package com.obbetra.melo.databinding;

import android.databinding.ObservableField;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.obbetra.melo.BR;
import com.obbetra.melo.R;
import com.obbetra.melo.models.realm.Photo;
import com.obbetra.melo.models.realm.RealmString;
import com.obbetra.melo.models.viewModel.UserViewModel;
import com.obbetra.melo.uis.InterestView;
import com.obbetra.melo.uis.ResizableImageView;
import com.obbetra.melo.uis.drag.DragSwapListener;
import com.obbetra.melo.uis.textviews.NotoRegularEditText;
import com.obbetra.melo.uis.textviews.NotoRegularTextView;
import com.obbetra.melo.uis.textviews.RobotoBoldTextView;
import com.obbetra.melo.utils.binding.BindingAdapters;
import com.obbetra.melo.utils.binding.TextBindings;

import java.util.List;

/**
 * Implements the three callback listener interfaces so this one instance receives every click,
 * long click and focus event from its views and dispatches them by the integer id each listener
 * object was built with.
 */
public class FragmentMyprofileBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener, android.databinding.generated.callback.OnFocusChangeListener.Listener, android.databinding.generated.callback.OnLongClickListener.Listener  {

    /**
     * Null because the layout pulls in no included layouts, so mapBindings has nothing extra to
     * resolve.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps view ids to array positions 22–30 for views that carry an id but no bound expression;
     * the views at positions 0–21 are found through their binding tags instead.
     */
    private static final SparseIntArray viewsWithIds;
    public final NotoRegularTextView birthday;
    public final NotoRegularTextView birthdayValidation;
    public final RobotoBoldTextView doneButton;
    public final NotoRegularEditText educationInput;
    public final RadioGroup genderGroup;

    public final NotoRegularTextView genderValidation;
    public final Guideline guideVertical1;
    public final Guideline guideVertical2;
    public final NotoRegularTextView heightText;
    public final NotoRegularTextView heightValidation;

    public final ResizableImageView photoSlot0;
    public final ResizableImageView photoSlot1;
    public final ResizableImageView photoSlot2;
    public final ResizableImageView photoSlot3;
    public final ResizableImageView photoSlot4;
    public final ResizableImageView photoSlot5;
    public final ConstraintLayout imageLayer;
    public final InterestView interestView;
    public final AppCompatRadioButton maleRadio;
    public final NotoRegularTextView nameValidation;
    public final NotoRegularTextView nameText;
    public final NotoRegularEditText occupationInput;
    public final NotoRegularTextView photoValidation;
    public final ResizableImageView photoPlaceholder0;
    public final ResizableImageView photoPlaceholder1;
    public final ResizableImageView photoPlaceholder2;
    public final ResizableImageView photoPlaceholder3;
    public final ResizableImageView photoPlaceholder4;
    public final ResizableImageView photoPlaceholder5;

    public final RelativeLayout rootLayout;

    public final AppCompatRadioButton femaleRadio;

    private UserViewModel viewModel;
    private DragSwapListener actionHandler;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x40000,
     * the full-rebind bit that every mask in executeBindings includes. Low bits 0x1–0x40 track the
     * individual photo fields, 0x10 a replaced or wholly changed view model, 0x80 the click
     * listener, and 0x400–0x20000 single view model properties.
     */
    private long dirtyFlags = -1;

    /**
     * Each wrapper calls back into this binding with a fixed id: photo slot i uses 2+2i for click
     * and 3+2i for long click. For example, slot 5 uses 12 and 13.
     */
    private final View.OnClickListener photo5ClickListener;
    private final View.OnLongClickListener photo5LongClickListener;
    private final View.OnClickListener photo2ClickListener;
    private final View.OnClickListener photo4ClickListener;
    private final View.OnLongClickListener photo1LongClickListener;
    private final View.OnLongClickListener photo4LongClickListener;
    private final View.OnClickListener photo1ClickListener;
    private final View.OnClickListener photo3ClickListener;
    private final View.OnLongClickListener photo3LongClickListener;
    private final View.OnLongClickListener photo2LongClickListener;
    private final View.OnLongClickListener photo0LongClickListener;
    private final View.OnClickListener photo0ClickListener;
    private final View.OnFocusChangeListener educationFocusListener;
    private final View.OnClickListener generalClickListener;
    private final View.OnFocusChangeListener occupationFocusListener;

    /**
     * Read from the field when the done button is tapped, not at bind time, so a newly set
     * listener applies to the next tap without waiting for a rebind.
     */
    private View.OnClickListener clickListener;
    private String label;

    static {
        includedLayouts = null;
        // Positions here must match the order mapBindings expects; the constructor casts
        // objects[22] to objects[30] using these same numbers.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.image_layer, 22);
        viewsWithIds.put(R.id.guide_vertical1, 23);
        viewsWithIds.put(R.id.guide_vertical2, 24);
        viewsWithIds.put(R.id.photo_validation, 25);
        viewsWithIds.put(R.id.name_validation, 26);
        viewsWithIds.put(R.id.birthday_validation, 27);
        viewsWithIds.put(R.id.gender_group, 28);
        viewsWithIds.put(R.id.gender_validation, 29);
        viewsWithIds.put(R.id.height_validation, 30);
    }

    public FragmentMyprofileBinding(android.databinding.DataBindingComponent dd, View v) {
        // The 7 is the number of observable registration slots (0–6) that updateRegistration uses
        // below: slot 4 for the view model and the other six for photo fields.
        super(dd, v, 7);

        // Walks the inflated tree once and fills 31 positions. Bound views are located by their
        // binding tags, and the views listed in viewsWithIds are located by id.
        Object[] objects = mapBindings(dd, v, 31, includedLayouts, viewsWithIds);
        this.birthday = (NotoRegularTextView) objects[15];
        // Clears the binding tag once the view has been located, so the tag is no longer needed by
        // the binding.
        this.birthday.setTag(null);
        this.birthdayValidation = (NotoRegularTextView) objects[27];
        this.doneButton = (RobotoBoldTextView) objects[1];
        this.doneButton.setTag(null);
        this.educationInput = (NotoRegularEditText) objects[19];;
        this.educationInput.setTag(null);
        this.genderGroup = (RadioGroup) objects[28];
        this.genderValidation = (NotoRegularTextView) objects[29];
        this.guideVertical1 = (Guideline) objects[23];
        this.guideVertical2 = (Guideline) objects[24];
        this.heightText = (NotoRegularTextView) objects[18];
        this.heightText.setTag(null);
        this.heightValidation = (NotoRegularTextView) objects[30];

        this.photoSlot0 = (ResizableImageView) objects[8];
        // Unlike the other bound views, each photo slot's binding tag is replaced with its slot
        // position as a string, "0" through "5", rather than cleared.
        this.photoSlot0.setTag("0");
        this.photoSlot1 = (ResizableImageView) objects[9];
        this.photoSlot1.setTag("1");
        this.photoSlot2 = (ResizableImageView) objects[10];
        this.photoSlot2.setTag("2");
        this.photoSlot3 = (ResizableImageView) objects[11];
        this.photoSlot3.setTag("3");
        this.photoSlot4 = (ResizableImageView) objects[12];
        this.photoSlot4.setTag("4");
        this.photoSlot5 = (ResizableImageView) objects[13];
        this.photoSlot5.setTag("5");
        this.imageLayer = (ConstraintLayout) objects[22];

        this.interestView = (InterestView) objects[21];
        this.interestView.setTag(null);
        this.maleRadio = (AppCompatRadioButton) objects[16];
        this.maleRadio.setTag(null);
        this.nameValidation = (NotoRegularTextView) objects[26];
        this.nameText = (NotoRegularTextView) objects[14];
        this.nameText.setTag(null);
        this.occupationInput = (NotoRegularEditText) objects[20];
        this.occupationInput.setTag(null);
        this.photoValidation = (NotoRegularTextView) objects[25];

        this.photoPlaceholder0 = (ResizableImageView) objects[2];
        this.photoPlaceholder0.setTag(null);
        this.photoPlaceholder1 = (ResizableImageView) objects[3];
        this.photoPlaceholder1.setTag(null);
        this.photoPlaceholder2 = (ResizableImageView) objects[4];
        this.photoPlaceholder2.setTag(null);
        this.photoPlaceholder3 = (ResizableImageView) objects[5];
        this.photoPlaceholder3.setTag(null);
        this.photoPlaceholder4 = (ResizableImageView) objects[6];
        this.photoPlaceholder4.setTag(null);
        this.photoPlaceholder5 = (ResizableImageView) objects[7];
        this.photoPlaceholder5.setTag(null);;
        this.rootLayout = (RelativeLayout) objects[0];
        this.rootLayout.setTag(null);
        this.femaleRadio = (AppCompatRadioButton) objects[17];
        this.femaleRadio.setTag(null);

        // Tags the root with this binding so the binding can later be looked up from the root
        // view.
        setRootTag(v);
        // The listener wrappers are created before invalidateAll below because the first binding
        // pass attaches them to the views.
        this.photo5ClickListener = new android.databinding.generated.callback.OnClickListener(this, 12);
        this.photo5LongClickListener = new android.databinding.generated.callback.OnLongClickListener(this, 13);
        this.photo2ClickListener = new android.databinding.generated.callback.OnClickListener(this, 6);
        this.photo4ClickListener = new android.databinding.generated.callback.OnClickListener(this, 10);
        this.photo1LongClickListener = new android.databinding.generated.callback.OnLongClickListener(this, 5);
        this.photo4LongClickListener = new android.databinding.generated.callback.OnLongClickListener(this, 11);
        this.photo1ClickListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        this.photo3ClickListener = new android.databinding.generated.callback.OnClickListener(this, 8);
        this.photo3LongClickListener = new android.databinding.generated.callback.OnLongClickListener(this, 9);
        this.photo2LongClickListener = new android.databinding.generated.callback.OnLongClickListener(this, 7);
        this.photo0LongClickListener = new android.databinding.generated.callback.OnLongClickListener(this, 3);
        this.photo0ClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);

        this.educationFocusListener = new android.databinding.generated.callback.OnFocusChangeListener(this, 14);
        this.generalClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.occupationFocusListener = new android.databinding.generated.callback.OnFocusChangeListener(this, 15);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 262144L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;

        if (16 == variableId) {
            setLabel((String) value);
        } else if (80 == variableId) {
            setActionHandler((DragSwapListener) value);
        } else if (81 == variableId) {
            setClickListener((View.OnClickListener) value);
        } else if (124 == variableId) {
            setViewModel((UserViewModel) value);
        } else{
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * updateRegistration moves the property listener from the old model to the new one, so later
     * notifications arrive through onFieldChange index 4. Bit 0x10 reruns every model-dependent
     * block. For example, passing null skips all getters: texts are set to null, both radios are
     * unchecked, all photo registrations are dropped, and a photo count of 0 leaves all six
     * placeholders visible.
     */
    public void setViewModel(UserViewModel viewModel) {
        updateRegistration(4, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Bit 0x80 appears in no mask in executeBindings, so this rebind changes no view; the listener
     * takes effect through the click callback with id 1.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            this.dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setActionHandler(DragSwapListener dragSwapListener) {
        this.actionHandler = dragSwapListener;
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int bid) {
        boolean fieldChange = false;
        switch (index) {
            case 0:
                fieldChange = onPhoto0Changed((ObservableField<Photo>) object, bid);
                break;
            case 1:
                fieldChange = onPhoto1Changed((ObservableField<Photo>) object, bid);
                break;
            case 2:
                fieldChange = onPhoto2Changed((ObservableField<Photo>) object, bid);
                break;
            case 3:
                fieldChange = onPhoto3Changed((ObservableField<Photo>) object, bid);
                break;
            case 4:
                fieldChange = onViewModelChanged((UserViewModel) object, bid);
                break;
            case 5:
                fieldChange = onPhoto4Changed((ObservableField<Photo>) object, bid);
                break;
            case 6:
                fieldChange = onPhoto5Changed((ObservableField<Photo>) object, bid);
                break;
        }
        return fieldChange;
    }

    /**
     * Registered in slot 0, which holds the field shown in photoSlot1, so bit 0x1 reruns only the
     * photoSlot1 block. It reacts only to bid 0, the whole-value change an ObservableField reports
     * when set.
     */
    private boolean onPhoto0Changed(ObservableField<Photo> observableField, int bid) {
        switch (bid) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 1 holds the field for photoSlot4, so bit 0x2 rebinds that view alone; any bid other
     * than 0 is ignored and returns false.
     */
    private boolean onPhoto1Changed(ObservableField<Photo> observableField, int bid) {
        switch (bid) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 2 holds the field for photoSlot0, so bit 0x4 selects the photoSlot0 blocks.
     */
    private boolean onPhoto2Changed(ObservableField<Photo> observableField, int bid) {
        switch (bid) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 3 holds the field for photoSlot5, so bit 0x8 selects the photoSlot5 blocks.
     */
    private boolean onPhoto3Changed(ObservableField<Photo> observableField, int bid) {
        switch (bid) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    /**
     * bid 0 means the whole model changed and sets 0x10, which reruns everything. The other ids
     * each set one bit for one view: 6 birthday, 25 education text, 33 female radio, 48 height, 62
     * male radio, 72 name, 75 occupation text, 91 placeholder visibility. Unknown ids return false
     * and schedule nothing. Photo slot choice through getIndex has no bit of its own, so it only
     * refreshes on bid 0 or a photo field change.
     */
    private boolean onViewModelChanged(UserViewModel userViewModel, int bid) {
        boolean result = false;
        switch (bid) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x10L;
                }
                result = true;
                break;
            case 6:
                synchronized (this) {
                    this.dirtyFlags |= 0x1000L;
                }
                result = true;
                break;
            case 25:
                synchronized (this) {
                    this.dirtyFlags |= 0x10000L;
                }
                result = true;
                break;
            case 33:
                synchronized (this) {
                    this.dirtyFlags |= 0x4000L;
                }
                result = true;
                break;
            case 48:
                synchronized (this) {
                    this.dirtyFlags |= 0x8000L;
                }
                result = true;
                break;
            case 62:
                synchronized (this) {
                    this.dirtyFlags |= 0x2000L;
                }
                result = true;
                break;
            case 72:
                synchronized (this) {
                    this.dirtyFlags |= 0x800L;
                }
                result = true;
                break;
            case 75:
                synchronized (this) {
                    this.dirtyFlags |= 0x20000L;
                }
                result = true;
                break;
            case 91:
                synchronized (this) {
                    this.dirtyFlags |= 0x400L;
                }
                result = true;
                break;
        }
        return result;
    }

    /**
     * Slot 5 holds the field for photoSlot3, read by mask 0x40030, so bit 0x20 rebinds that slot.
     */
    private boolean onPhoto4Changed(ObservableField<Photo> observableField, int bid) {
        switch (bid) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 6 holds the field for photoSlot2, read by mask 0x40050, so bit 0x40 rebinds that slot.
     */
    private boolean onPhoto5Changed(ObservableField<Photo> observableField, int bid) {
        switch (bid) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x40L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the bits under the lock, then works on the local copy. A change that
        // arrives while views are being updated sets fresh bits and causes another pass instead of
        // being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Photo photo3value = null;
        InputFilter[] viewModelEducationFilterValue = null;
        io.realm.RealmList<RealmString> viewModelInterestsValue = null;
        TextWatcher viewModelEducationTextWatcherValue = null;
        List<ObservableField<Photo>> viewModelPhotosValue = null;
        boolean viewModelMale = false;
        boolean viewModelFemale = false;
        CharSequence viewModelBirthValue = null;
        Photo photo4value = null;
        int viewModelPhotoCountValue = 0;
        String viewModelHeightValue = null;
        int viewModelPhotoCountTag0 = 0;
        int viewModelPhotoCountValue3Float4 = 0;
        Photo photo0value = null;
        UserViewModel viewModel = this.viewModel;
        String viewModelName = null;
        Photo photo2value = null;
        View.OnClickListener clickListener = this.clickListener;
        int viewModelPhotoCountTag1 = 0;
        String viewModelOccupation = null;
        int viewModelPhotoCountTag2 = 0;
        InputFilter[] viewModelOccupationFilterValue = null;
        TextWatcher viewModelOccupationTextWatcherValue = null;
        Photo photo5value = null;
        Photo photo1value = null;
        int viewModelIndexTag1 = 0;
        String viewModelEducationValue = null;
        int viewModelIndexTag5 = 0;
        int viewModelIntViewModelPhotoCountValueFloat2Float3 = 0;
        int viewModelIntViewModelPhotoCountValueFloat = 0;
        int viewModelIntViewModelPhotoCountValueFloat3 = 0;
        int viewModelIntViewModelPhotoCountValueFloat2 = 0;
        int viewModelIntViewModelPhotoCountValueFloat5Float6 = 0;
        int viewModelIntViewModelPhotoCountValueFloat0Float2Float3 = 0;

        // 0x7fc7f is the union of every input bit except 0x80, so a pass triggered only by a new
        // click listener computes nothing.
        if ((dirtyFlags & 0x7fc7fL) != 0) {


                // Runs when the full-rebind, view model or photo-count bit is set. A null model
                // leaves the count at 0, and a count of 0 or below fails every comparison, so
                // every placeholder stays visible.
                if ((dirtyFlags & 0x40410L) != 0) {
                    if (viewModel != null) {
                        viewModelPhotoCountValue = viewModel.getPhotoCount();
                    }
                    boolean boolViewModelPhotoCountValue3 = viewModelPhotoCountValue > 3;
                    boolean boolViewModelPhotoCountValue4 = viewModelPhotoCountValue > 4;
                    boolean boolViewModelPhotoCountValue5 = viewModelPhotoCountValue > 5;
                    boolean boolViewModelPhotoCountValue = viewModelPhotoCountValue > 0;
                    boolean boolViewModelPhotoCountValue1 = viewModelPhotoCountValue > 1;
                    boolean boolViewModelPhotoCountValue2 = viewModelPhotoCountValue > 2;
                    if ((dirtyFlags & 0x40410L) != 0) {
                        if (boolViewModelPhotoCountValue3) {
                            dirtyFlags |= 0x1000000L;
                        } else {
                            dirtyFlags |= 0x800000L;
                        }
                    }
                    if ((dirtyFlags & 0x40410L) != 0) {
                        if (boolViewModelPhotoCountValue4) {
                            dirtyFlags |= 0x400000L;
                        } else {
                            dirtyFlags |= 0x200000L;
                        }
                    }
                    if ((dirtyFlags & 0x40410L) != 0) {
                        if (boolViewModelPhotoCountValue5) {
                            dirtyFlags |= 0x10000000L;
                        } else {
                            dirtyFlags |= 0x8000000L;
                        }
                    }
                    if ((dirtyFlags & 0x40410L) != 0) {
                        if (boolViewModelPhotoCountValue) {
                            dirtyFlags |= 0x4000000L;
                        } else {
                            dirtyFlags |= 0x2000000L;
                        }
                    }
                    if ((dirtyFlags & 0x40410L) != 0) {
                        if (boolViewModelPhotoCountValue1) {
                            dirtyFlags |= 0x100000L;
                        } else {
                            dirtyFlags |= 0x80000L;
                        }
                    }
                    if ((dirtyFlags & 0x40410L) != 0) {
                        if (boolViewModelPhotoCountValue2) {
                            dirtyFlags |= 0x40000000L;
                        } else {
                            dirtyFlags |= 0x20000000L;
                        }
                    }
                    // a placeholder turns invisible (4) once a photo fills its slot
                    viewModelIntViewModelPhotoCountValueFloat2 = boolViewModelPhotoCountValue3 ? 4 : 0;
                    viewModelIntViewModelPhotoCountValueFloat5Float6 = boolViewModelPhotoCountValue4 ? 4 : 0;
                    viewModelIntViewModelPhotoCountValueFloat0Float2Float3 = boolViewModelPhotoCountValue5 ? 4 : 0;
                    viewModelIntViewModelPhotoCountValueFloat2Float3 = boolViewModelPhotoCountValue ? 4 : 0;
                    viewModelIntViewModelPhotoCountValueFloat = boolViewModelPhotoCountValue1 ? 4 : 0;
                    viewModelIntViewModelPhotoCountValueFloat3 = boolViewModelPhotoCountValue2 ? 4 : 0;
                }

            // Mask 0x40030 combines full rebind, view model and slot-5 registration bits; the
            // index read here selects the field shown in photoSlot3.
            if ((dirtyFlags & 0x40030L) != 0) {


                    if (viewModel != null) {
                        viewModelPhotoCountValue3Float4 = viewModel.getIndex(3);
                    }

            }
            if ((dirtyFlags & 0x42010L) != 0) {



                    if (viewModel != null) {
                        viewModelMale = viewModel.isMale();
                    }

            }
            // The mask is the union of every photo-slot mask, so the list is loaded whenever any
            // slot block below will index into it.
            if ((dirtyFlags & 0x4007fL) != 0) {


                    if (viewModel != null) {
                        viewModelPhotosValue = viewModel.photos;
                    }


            }
            if ((dirtyFlags & 0x40030L) != 0) {



                        ObservableField<Photo> temp = null;
                        if (viewModelPhotosValue != null) {
                            // getFromList yields null for a null list or an out-of-range index.
                            // For example, an index of 4 into a four-element list gives null, and
                            // the slot is then bound to no photo.
                            temp = getFromList(viewModelPhotosValue, viewModelPhotoCountValue3Float4);
                        }
                        // Replaces whatever field registration slot 5 was watching, so only the
                        // field now shown can trigger the 0x20 bit; passing null simply drops the
                        // old registration.
                        updateRegistration(5, temp);

                    if (temp != null) {
                        photo3value = temp.get();
                    }

            }
            // getIndex(4) picks the field for photoSlot4, which is then watched in registration
            // slot 1 and rebinds on bit 0x2.
            if ((dirtyFlags & 0x40012L) != 0) {


                    if (viewModel != null) {
                        viewModelIndexTag1 = viewModel.getIndex(4);
                    }


            }
            if ((dirtyFlags & 0x40012L) != 0) {



                        ObservableField<Photo> temp = null;
                        if (viewModelPhotosValue != null) {
                            temp = getFromList(viewModelPhotosValue, viewModelIndexTag1);
                        }
                        updateRegistration(1, temp);

                    if (temp != null) {
                        photo4value = temp.get();
                    }

            }
            if ((dirtyFlags & 0x44010L) != 0) {



                    if (viewModel != null) {
                        viewModelFemale = viewModel.isFemale();
                    }

            }
            if ((dirtyFlags & 0x50010L) != 0) {



                    if (viewModel != null) {
                        viewModelEducationValue = viewModel.getEducation();
                    }

            }
            if ((dirtyFlags & 0x48010L) != 0) {



                    if (viewModel != null) {
                        viewModelHeightValue = viewModel.getHeight();
                    }

            }
            // getIndex(0) picks the field for photoSlot0, watched in registration slot 2 and
            // rebound on bit 0x4.
            if ((dirtyFlags & 0x40014L) != 0) {


                    if (viewModel != null) {
                        viewModelPhotoCountTag0 = viewModel.getIndex(0);
                    }


            }
            if ((dirtyFlags & 0x40014L) != 0) {



                        ObservableField<Photo> temp = null;
                        if (viewModelPhotosValue != null) {
                            temp = getFromList(viewModelPhotosValue, viewModelPhotoCountTag0);
                        }
                        updateRegistration(2, temp);

                    if (temp != null) {
                        photo0value = temp.get();
                    }

            }
            // Watchers, filters and interests depend only on full rebind or view model bits; a
            // single property notification does not refresh them.
            if ((dirtyFlags & 0x40010L) != 0) {


                    if (viewModel != null) {
                        viewModelEducationTextWatcherValue = viewModel.getEducationTextWatcher();
                        viewModelEducationFilterValue = viewModel.educationFilter;
                        viewModelOccupationTextWatcherValue = viewModel.getOccupationTextWatcher();
                        viewModelOccupationFilterValue = viewModel.occupationFilter;
                        viewModelInterestsValue = viewModel.getInterests();
                    }


            }
            // getIndex(5) picks the field for photoSlot5, watched in registration slot 3 and
            // rebound on bit 0x8.
            if ((dirtyFlags & 0x40018L) != 0) {


                    if (viewModel != null) {
                        viewModelIndexTag5 = viewModel.getIndex(5);
                    }


            }
            if ((dirtyFlags & 0x40018L) != 0) {



                        ObservableField<Photo> temp = null;
                        if (viewModelPhotosValue != null) {
                            temp = getFromList(viewModelPhotosValue, viewModelIndexTag5);
                        }
                        updateRegistration(3, temp);

                    if (temp != null) {
                        photo5value = temp.get();
                    }

            }
            if ((dirtyFlags & 0x41010L) != 0) {



                    if (viewModel != null) {
                        viewModelBirthValue = viewModel.getBirth();
                    }

            }
            // getIndex(1) picks the field for photoSlot1, watched in registration slot 0 and
            // rebound on bit 0x1.
            if ((dirtyFlags & 0x40011L) != 0) {


                    if (viewModel != null) {
                        viewModelPhotoCountTag1 = viewModel.getIndex(1);
                    }


            }
            if ((dirtyFlags & 0x40011L) != 0) {



                        ObservableField<Photo> temp = null;
                        if (viewModelPhotosValue != null) {
                            temp = getFromList(viewModelPhotosValue, viewModelPhotoCountTag1);
                        }
                        updateRegistration(0, temp);

                    if (temp != null) {
                        photo1value = temp.get();
                    }

            }
            if ((dirtyFlags & 0x40810L) != 0) {



                    if (viewModel != null) {
                        viewModelName = viewModel.getName();
                    }

            }
            // getIndex(2) picks the field for photoSlot2, watched in registration slot 6 and
            // rebound on bit 0x40.
            if ((dirtyFlags & 0x40050L) != 0) {


                    if (viewModel != null) {
                        viewModelPhotoCountTag2 = viewModel.getIndex(2);
                    }


            }
            if ((dirtyFlags & 0x40050L) != 0) {



                        ObservableField<Photo> temp = null;
                        if (viewModelPhotosValue != null) {
                            temp = getFromList(viewModelPhotosValue, viewModelPhotoCountTag2);
                        }
                        updateRegistration(6, temp);

                    if (temp != null) {
                        photo2value = temp.get();
                    }

            }
            // Occupation text has its own bit, 0x20000, set by property id 75, so editing it
            // elsewhere refreshes only this view.
            if ((dirtyFlags & 0x60010L) != 0) {



                    if (viewModel != null) {
                        viewModelOccupation = viewModel.getOccupation();
                    }

            }
        }
        if ((dirtyFlags & 0x41010L) != 0) {

            // The text adapter leaves the view untouched when the new text equals what it already
            // shows, so a rebind does not disturb unchanged text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.birthday, viewModelBirthValue);
        }
        // Only the full-rebind bit attaches listeners. The listener objects are final and read
        // this.viewModel when an event fires, so a later setViewModel needs no reattachment.
        if ((dirtyFlags & 0x40000L) != 0) {

            this.doneButton.setOnClickListener(this.generalClickListener);
            this.educationInput.setOnFocusChangeListener(this.educationFocusListener);
            this.photoSlot0.setOnClickListener(this.photo0ClickListener);
            this.photoSlot0.setOnLongClickListener(this.photo0LongClickListener);
            this.photoSlot1.setOnClickListener(this.photo1ClickListener);
            this.photoSlot1.setOnLongClickListener(this.photo1LongClickListener);
            this.photoSlot2.setOnClickListener(this.photo2ClickListener);
            this.photoSlot2.setOnLongClickListener(this.photo2LongClickListener);
            this.photoSlot3.setOnClickListener(this.photo3ClickListener);
            this.photoSlot3.setOnLongClickListener(this.photo3LongClickListener);
            this.photoSlot4.setOnClickListener(this.photo4ClickListener);
            this.photoSlot4.setOnLongClickListener(this.photo4LongClickListener);
            this.photoSlot5.setOnClickListener(this.photo5ClickListener);
            this.photoSlot5.setOnLongClickListener(this.photo5LongClickListener);
            this.occupationInput.setOnFocusChangeListener(this.occupationFocusListener);
        }
        if ((dirtyFlags & 0x50010L) != 0) {

            // Equal text is skipped by the adapter, so rebinding while the user edits the field
            // does not replace its content needlessly.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.educationInput, viewModelEducationValue);
        }
        if ((dirtyFlags & 0x40010L) != 0) {

            // Filters and text watchers are applied together for both inputs, only when the whole
            // model is new or changed.
            BindingAdapters.setFilters(this.educationInput, viewModelEducationFilterValue);
            UserViewModel.setOnTextChangeListener(this.educationInput, viewModelEducationTextWatcherValue);
            TextBindings.setInterest(this.interestView, viewModelInterestsValue);
            BindingAdapters.setFilters(this.occupationInput, viewModelOccupationFilterValue);
            UserViewModel.setOnTextChangeListener(this.occupationInput, viewModelOccupationTextWatcherValue);
        }
        if ((dirtyFlags & 0x48010L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.heightText, viewModelHeightValue);
        }
        // Each slot's mask is full rebind | view model | that slot's own photo bit, so setting one
        // photo field redraws exactly one slot.
        if ((dirtyFlags & 0x40014L) != 0) {

            BindingAdapters.setPhoto(this.photoSlot0, photo0value);
        }
        if ((dirtyFlags & 0x40011L) != 0) {

            BindingAdapters.setPhoto(this.photoSlot1, photo1value);
        }
        if ((dirtyFlags & 0x40050L) != 0) {

            BindingAdapters.setPhoto(this.photoSlot2, photo2value);
        }
        if ((dirtyFlags & 0x40030L) != 0) {

            BindingAdapters.setPhoto(this.photoSlot3, photo3value);
        }
        if ((dirtyFlags & 0x40012L) != 0) {

            BindingAdapters.setPhoto(this.photoSlot4, photo4value);
        }
        if ((dirtyFlags & 0x40018L) != 0) {

            BindingAdapters.setPhoto(this.photoSlot5, photo5value);
        }
        if ((dirtyFlags & 0x42010L) != 0) {

            // The two radios are bound independently from isMale and isFemale, so both can end up
            // unchecked, as they do with a null view model.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.maleRadio, viewModelMale);
        }
        if ((dirtyFlags & 0x40810L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelName);
        }
        if ((dirtyFlags & 0x60010L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.occupationInput, viewModelOccupation);
        }
        if ((dirtyFlags & 0x40410L) != 0) {

            // The placeholder order in the grid follows count thresholds 0 through 5, so photos
            // fill the grid from placeholder0 onward.
            this.photoPlaceholder0.setVisibility(viewModelIntViewModelPhotoCountValueFloat2Float3);
            this.photoPlaceholder1.setVisibility(viewModelIntViewModelPhotoCountValueFloat);
            this.photoPlaceholder2.setVisibility(viewModelIntViewModelPhotoCountValueFloat3);
            this.photoPlaceholder3.setVisibility(viewModelIntViewModelPhotoCountValueFloat2);
            this.photoPlaceholder4.setVisibility(viewModelIntViewModelPhotoCountValueFloat5Float6);
            this.photoPlaceholder5.setVisibility(viewModelIntViewModelPhotoCountValueFloat0Float2Float3);
        }
        if ((dirtyFlags & 0x44010L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.femaleRadio, viewModelFemale);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {

                View.OnClickListener clickListener = this.clickListener;
                boolean clickListenerNotNull = clickListener != null;
                if (clickListenerNotNull) {
                    clickListener.onClick(callbackArg_0);
                }
            }
            break;
            case 2: {

                UserViewModel viewModel = this.viewModel;
                boolean viewModelNotNull = viewModel != null;
                int viewModelIndexValueTag0 = 0;
                if (viewModelNotNull) {
                    viewModelIndexValueTag0 = viewModel.getIndex(0);
                    viewModel.onClickImage(callbackArg_0, viewModelIndexValueTag0);
                }
            }
            break;
            case 4: {

                UserViewModel viewModel = this.viewModel;
                boolean viewModelNotNull = viewModel != null;
                int viewModelIndexValueTag1 = 0;
                if (viewModelNotNull) {
                    viewModelIndexValueTag1 = viewModel.getIndex(1);
                    viewModel.onClickImage(callbackArg_0, viewModelIndexValueTag1);
                }
            }
            break;
            case 6: {

                UserViewModel viewModel = this.viewModel;
                boolean viewModelNotNull = viewModel != null;
                int viewModelIndexValueTag2 = 0;
                if (viewModelNotNull) {
                    viewModelIndexValueTag2 = viewModel.getIndex(2);
                    viewModel.onClickImage(callbackArg_0, viewModelIndexValueTag2);
                }
            }
            break;
            case 8: {

                UserViewModel viewModel = this.viewModel;
                boolean viewModelNotNull = viewModel != null;
                int viewModelIndexValueTag3 = 0;
                if (viewModelNotNull) {
                    viewModelIndexValueTag3 = viewModel.getIndex(3);
                    viewModel.onClickImage(callbackArg_0, viewModelIndexValueTag3);
                }
            }
            break;
            case 10: {

                UserViewModel viewModel = this.viewModel;
                boolean viewModelNotNull = viewModel != null;
                int viewModelIndexValueTag4 = 0;
                if (viewModelNotNull) {
                    viewModelIndexValueTag4 = viewModel.getIndex(4);
                    viewModel.onClickImage(callbackArg_0, viewModelIndexValueTag4);
                }
            }
            break;
            case 12: {

                UserViewModel viewModel = this.viewModel;
                boolean viewModelNotNull = viewModel != null;
                int viewModelIndexValueTag5 = 0;
                if (viewModelNotNull) {
                    viewModelIndexValueTag5 = viewModel.getIndex(5);
                    viewModel.onClickImage(callbackArg_0, viewModelIndexValueTag5);
                }
            }
            break;
        }
    }

    @Override
    public final boolean _internalCallbackOnLongClick(int arg0, View view) {
        boolean result = false;
        switch (arg0) {
            case 3:
                UserViewModel viewModel = this.viewModel;
                boolean temp1Tag0 = viewModel != null;
                int viewModelIndexIndexTag0 = 0;
                if (temp1Tag0) {
                    viewModelIndexIndexTag0 = viewModel.getIndex(0);
                    result = viewModel.onLongClickImage(view, viewModelIndexIndexTag0);
                }
                break;
            case 5:
                UserViewModel viewModel1 = this.viewModel;
                boolean temp1Tag1 = viewModel1 != null;
                int viewModelIndexIndexTag1 = 0;
                if (temp1Tag1) {
                    viewModelIndexIndexTag1 = viewModel1.getIndex(1);
                    result = viewModel1.onLongClickImage(view, viewModelIndexIndexTag1);
                }
                break;
            case 7:
                UserViewModel viewModel2 = this.viewModel;
                boolean temp1Tag2 = viewModel2 != null;
                int viewModelIndexIndexTag2 = 0;
                if (temp1Tag2) {
                    viewModelIndexIndexTag2 = viewModel2.getIndex(2);
                    result = viewModel2.onLongClickImage(view, viewModelIndexIndexTag2);
                }
                break;
            case 9:
                UserViewModel viewModel3 = this.viewModel;
                boolean temp1Tag3 = viewModel3 != null;
                int viewModelIndexIndexTag3 = 0;
                if (temp1Tag3) {
                    viewModelIndexIndexTag3 = viewModel3.getIndex(3);
                    result = viewModel3.onLongClickImage(view, viewModelIndexIndexTag3);
                }
                break;
            case 11:
                UserViewModel viewModel4 = this.viewModel;
                boolean temp1Tag4 = viewModel4 != null;
                int viewModelIndexIndexTag4 = 0;
                if (temp1Tag4) {
                    viewModelIndexIndexTag4 = viewModel4.getIndex(4);
                    result = viewModel4.onLongClickImage(view, viewModelIndexIndexTag4);
                }
                break;
            case 13:
                UserViewModel viewModel5 = this.viewModel;
                boolean temp1Tag5 = viewModel5 != null;
                int viewModelIndexIndexTag5 = 0;
                if (temp1Tag5) {
                    viewModelIndexIndexTag5 = viewModel5.getIndex(5);
                    result = viewModel5.onLongClickImage(view, viewModelIndexIndexTag5);
                }
                break;
        }

        return result;
    }

    @Override
    public final void _internalCallbackOnFocusChange(int arg0, View view, boolean arg1) {
        switch (arg0) {
            case 14: {
                UserViewModel viewModel = this.viewModel;
                boolean temp1Tag0 = viewModel != null;

                if (temp1Tag0) {
                    viewModel.onFocusChange(view, "education", arg1);
                }
            }
            break;
            case 15: {
                UserViewModel viewModel = this.viewModel;
                boolean temp1Tag1 = viewModel != null;

                if (temp1Tag1) {
                    viewModel.onFocusChange(view, "occupation", arg1);
                }
            }
            break;
        }
    }

    /**
     * The root view must carry this layout's tag from inflation. Any other view, or one with no
     * tag, throws with the tag actually found instead of binding to the wrong layout.
     */
    public static FragmentMyprofileBinding bind(View view, android.databinding.DataBindingComponent bindingComp) {
        if (!"layout/fragment_myprofile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new FragmentMyprofileBinding(bindingComp, view);
    }
}
