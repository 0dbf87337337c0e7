/*
 * Binds a user details form to a UserViewModel. It looks up twenty-one views from the layout,
 * writes view model values into them, and sends clicks, focus changes and radio checks back to the
 * view model or to an outside click listener. setViewModel, setClickListener and onChangeViewModel
 * each OR a bit into mDirtyFlags and ask for a rebind. executeBindings later takes and clears
 * those bits under the object lock and updates only the views whose masks match. Bit 0x20000, set
 * by invalidateAll from the constructor, forces every view to be written and attaches the fixed
 * listeners. The callback objects built in the constructor carry numeric source ids, and the three
 * _internalCallback methods switch on those ids.
 */
package com.obbetra.melo.databinding;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.obbetra.melo.BR;
import com.obbetra.melo.R;
import com.obbetra.melo.enums.Gender;
import com.obbetra.melo.models.viewModel.UserViewModel;
import com.obbetra.melo.uis.textviews.NotoBoldEditText;
import com.obbetra.melo.uis.textviews.NotoBoldTextView;
import com.obbetra.melo.uis.textviews.NotoRegularEditText;
import com.obbetra.melo.uis.textviews.NotoRegularTextView;
import com.obbetra.melo.uis.textviews.RobotoBoldTextView;
import com.obbetra.melo.utils.TextInputFilters;

public class FragmentInfoBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnCheckedChangeListener.Listener, android.databinding.generated.callback.OnClickListener.Listener, android.databinding.generated.callback.OnFocusChangeListener.Listener  {

    /**
     * The layout has no included layouts, so mapBindings receives null for them.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views that carry no binding expressions and
     * are found only by id; the four entries fill slots 17 to 20, after the tagged views in slots
     * 0 to 16.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.gender_group, 17);
        sViewsWithIds.put(R.id.code_description, 18);
        sViewsWithIds.put(R.id.code_layer, 19);
        sViewsWithIds.put(R.id.gem_icon, 20);
    }
    // views
    public final NotoRegularTextView birth;
    public final NotoRegularTextView birthError;
    public final RobotoBoldTextView confirmButton;
    public final AppCompatImageButton activateCodeButton;
    public final NotoBoldEditText codeEdit;
    /**
     * codeDescription, codeLayer, gemIcon and genderGroup come from the id-only slots, and
     * executeBindings never writes to them.
     */
    public final NotoBoldTextView codeDescription;
    public final RelativeLayout codeLayer;
    public final NotoRegularEditText educationEdit;
    public final AppCompatImageView gemIcon;
    public final RadioGroup genderGroup;
    public final NotoRegularTextView genderError;
    public final NotoRegularTextView heightText;
    public final NotoRegularTextView heightError;
    public final AppCompatRadioButton maleRadio;
    /**
     * Slot 0, the root of the layout.
     */
    private final RelativeLayout rootLayout;

    /**
     * Its text is the view model's errorString, and it is shown only while that string is
     * non-null.
     */
    private final NotoRegularTextView errorText;
    /**
     * Its text comes from AppPreferences and is written only during a full invalidation, not when
     * the view model changes.
     */
    private final NotoRegularTextView activateCodeText;
    public final NotoRegularTextView nameError;
    public final NotoRegularEditText nameEdit;
    public final NotoRegularEditText occupationEdit;
    public final AppCompatRadioButton femaleRadio;
    // variables
    private UserViewModel mViewModel;
    /**
     * Read when the confirm button is clicked, not during binding, so replacing it does not
     * require any view to be rewritten.
     */
    private android.view.View.OnClickListener mClickListener;
    // values
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnFocusChangeListener nameFocusListener;
    /**
     * Each listener wraps this binding with a source id, and that id picks the case in the
     * matching _internalCallback method; for example, birthClickListener uses 3, which leads to
     * onClickBirth.
     */
    private final android.view.View.OnClickListener birthClickListener;
    private final android.view.View.OnClickListener activateCodeClickListener;
    private final android.view.View.OnClickListener confirmClickListener;
    private final android.view.View.OnFocusChangeListener educationFocusListener;
    private final android.view.View.OnClickListener heightClickListener;
    private final android.view.View.OnFocusChangeListener occupationFocusListener;
    private final android.widget.CompoundButton.OnCheckedChangeListener maleCheckedListener;
    private final android.widget.CompoundButton.OnCheckedChangeListener femaleCheckedListener;

    public FragmentInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The last argument, 1, is the number of observable objects this binding tracks; only the
        // view model is registered, under local id 0.
        super(bindingComponent, root, 1);
        // mapBindings walks the view tree and fills 21 slots: tagged views by the index in their
        // tag, id-only views by the sViewsWithIds table.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.birth = (com.obbetra.melo.uis.textviews.NotoRegularTextView) bindings[4];
        // A bound view's tag is used only to find it, so it is cleared once the view is stored.
        this.birth.setTag(null);
        this.birthError = (com.obbetra.melo.uis.textviews.NotoRegularTextView) bindings[5];
        this.birthError.setTag(null);
        this.confirmButton = (com.obbetra.melo.uis.textviews.RobotoBoldTextView) bindings[1];
        this.confirmButton.setTag(null);
        this.activateCodeButton = (android.support.v7.widget.AppCompatImageButton) bindings[13];
        this.activateCodeButton.setTag(null);
        this.codeEdit = (com.obbetra.melo.uis.textviews.NotoBoldEditText) bindings[14];
        this.codeEdit.setTag(null);
        // Slots 17 to 20 were found by id, so these views have no binding tag to clear.
        this.codeDescription = (com.obbetra.melo.uis.textviews.NotoBoldTextView) bindings[18];
        this.codeLayer = (android.widget.RelativeLayout) bindings[19];
        this.educationEdit = (com.obbetra.melo.uis.textviews.NotoRegularEditText) bindings[11];
        this.educationEdit.setTag(null);
        this.gemIcon = (android.support.v7.widget.AppCompatImageView) bindings[20];
        this.genderGroup = (android.widget.RadioGroup) bindings[17];
        this.genderError = (com.obbetra.melo.uis.textviews.NotoRegularTextView) bindings[8];
        this.genderError.setTag(null);
        this.heightText = (com.obbetra.melo.uis.textviews.NotoRegularTextView) bindings[9];
        this.heightText.setTag(null);
        this.heightError = (com.obbetra.melo.uis.textviews.NotoRegularTextView) bindings[10];
        this.heightError.setTag(null);
        this.maleRadio = (android.support.v7.widget.AppCompatRadioButton) bindings[6];
        this.maleRadio.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.errorText = (com.obbetra.melo.uis.textviews.NotoRegularTextView) bindings[15];
        this.errorText.setTag(null);
        this.activateCodeText = (com.obbetra.melo.uis.textviews.NotoRegularTextView) bindings[16];
        this.activateCodeText.setTag(null);
        this.nameError = (com.obbetra.melo.uis.textviews.NotoRegularTextView) bindings[3];
        this.nameError.setTag(null);
        this.nameEdit = (com.obbetra.melo.uis.textviews.NotoRegularEditText) bindings[2];
        this.nameEdit.setTag(null);
        this.occupationEdit = (com.obbetra.melo.uis.textviews.NotoRegularEditText) bindings[12];
        this.occupationEdit.setTag(null);
        this.femaleRadio = (android.support.v7.widget.AppCompatRadioButton) bindings[7];
        this.femaleRadio.setTag(null);


        // Stores this binding on the root view as a tag, so the root can later be mapped back to
        // its binding.
        this.setRootTag(root);
        // listeners
        nameFocusListener = new android.databinding.generated.callback.OnFocusChangeListener(this, 2);
        birthClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        activateCodeClickListener = new android.databinding.generated.callback.OnClickListener(this, 9);
        confirmClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        educationFocusListener = new android.databinding.generated.callback.OnFocusChangeListener(this, 7);
        heightClickListener = new android.databinding.generated.callback.OnClickListener(this, 6);
        occupationFocusListener = new android.databinding.generated.callback.OnFocusChangeListener(this, 8);
        maleCheckedListener = new android.databinding.generated.callback.OnCheckedChangeListener(this, 4);
        femaleCheckedListener = new android.databinding.generated.callback.OnCheckedChangeListener(this, 5);
        // Before this call mDirtyFlags holds -1; invalidateAll replaces it with 0x20000 and
        // schedules the first full bind.
        invalidateAll();
    }

    /**
     * Sets only the 0x20000 bit, replacing whatever was pending. Every mask in executeBindings()
     * includes 0x20000, so this rebinds every view and reattaches the fixed listeners.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any bit counts as pending, including 0x2 from setClickListener, even though no view
        // depends on that bit.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Ids 81 and 124 select the clickListener and viewModel setters; the value is cast without
        // a check, so a value of the wrong type throws ClassCastException.
        boolean variableSet = true;
        switch (variableId) {
            case 81:
                // clickListener
                setClickListener((android.view.View.OnClickListener) variable);
                break;
            case 124:
                // viewModel
                setViewModel((com.obbetra.melo.models.viewModel.UserViewModel) variable);
                break;
            default:
                // An unknown id changes nothing and returns false, which tells the caller this
                // layout has no such variable.
                variableSet = false;
                break;
            }
        return variableSet;
    }

    public void setClickListener(android.view.View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            // Bit 0x2 appears in no mask in executeBindings, so the rebind this requests rewrites
            // no view; the confirm callback reads mClickListener when the click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    public void setViewModel(UserViewModel viewModel) {
        // Moves the observed object under local id 0: the old view model stops reporting to
        // onFieldChange and the new one starts; passing null only removes the registration.
        this.updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask in executeBindings, so a new view model rewrites all views,
            // including the text watchers and input filters, which are read on no bits other than
            // 0x1 and 0x20000.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the view model registration made in setViewModel, the only registration
        // this binding makes.
        switch (localFieldId) {
            case 0 :
                // fieldId is the id of the changed property; returning true tells the base class
                // that a rebind is needed.
                return onChangeViewModel((com.obbetra.melo.models.viewModel.UserViewModel) object, fieldId);
        }
        return false;
    }

    // Maps a changed property of the view model to its dirty flag.
    private boolean onChangeViewModel(UserViewModel ViewModel, int fieldId) {
        // fieldId 0 means every property changed, so it sets the same bit that replacing the view
        // model sets.
        if (fieldId == 0) {
            // all properties
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 2) {
            // activatedCode
            synchronized(this) {
                    // Bit 0x8000 belongs to the code field and activate button group, which is
                    // rewritten under mask 0x28001.
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 6) {
            // birth
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 25) {
            // education
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 30) {
            // enableChangeGender
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 31) {
            // errorString
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 33) {
            // female
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 48) {
            // height
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 62) {
            // male
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 68) {
            // msgValidBirth
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 69) {
            // msgValidGender
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 70) {
            // msgValidHeight
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 71) {
            // msgValidName
            synchronized(this) {
                    // Bit 0x8 rewrites nameError and the name icon, but not the focus request,
                    // because mask 0x20005 leaves it out.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 72) {
            // name
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 75) {
            // occupation
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 123) {
            // validName
            synchronized(this) {
                    // Bit 0x4 drives both the name icon (mask 0x2000d) and the name focus request
                    // (mask 0x20005).
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Unknown property ids set no bit and return false, so no rebind is requested.
        return false;
    }

    // Applies the pending (dirty) view model values to the views.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a property change that arrives during this
            // pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelErrorStringVisibility = 0;
        CharSequence viewModelBirth = null;
        boolean requestBirthFocus = false;
        boolean viewModelIsMale = false;
        String viewModelMsgValidName = null;
        boolean viewModelIsEnableChangeGender = false;
        String codeText = null;
        final android.view.View.OnClickListener clickListener = mClickListener;
        UserViewModel ViewModel = mViewModel;
        // The activation message is read from AppPreferences only during a full invalidation.
        String activateCodeMsg = ((dirtyFlags & 0x20000L) != 0) ? com.obbetra.melo.utils.AppPreferences.getActivateMessageOfReferenceCode() : null;
        String viewModelMsgValidGender;
        boolean isViewModelIsActivatedCode;
        TextWatcher viewModelEducationTextWatcher;
        String viewModelErrorString;
        boolean requestNameFocus;
        String viewModelMsgValidHeight;
        int codeEditTextColor;
        Drawable activateCodeButtonImage;
        Drawable codeEditBackground;
        InputFilter[] viewModelEducationFilter;
        String viewModelName;
        Drawable activateCodeButtonBackground;
        String viewModelOccupation;
        TextWatcher viewModelOccupationTextWatcher;
        boolean viewModelIsFemale;
        TextWatcher viewModelCodeTextWatcher;
        String viewModelEducation;
        boolean codeEditFocusable;
        String viewModelHeight;
        boolean requestHeightFocus;
        TextWatcher viewModelNameTextWatcher;
        InputFilter[] viewModelOccupationFilter;
        InputFilter[] viewModelNameFilter;
        String viewModelMsgValidBirth;
        boolean validName;
        // 0x3fffd covers every bit up to 0x20000 except clickListener's 0x2. If only the click
        // listener changed, all values keep their defaults, and every view block below is skipped
        // because none of their masks include 0x2.
        if ((dirtyFlags & 0x3fffdL) != 0) {
                // Text watchers and filters are fetched only when the view model is replaced or
                // everything is invalidated, never on a single property change; with a null view
                // model they all become null and are bound as null.
                if ((dirtyFlags & 0x20001L) != 0 && ViewModel != null) {
                    viewModelEducationTextWatcher = ViewModel.getEducationTextWatcher();
                    viewModelEducationFilter = ViewModel.educationFilter;
                    viewModelOccupationTextWatcher = ViewModel.getOccupationTextWatcher();
                    viewModelCodeTextWatcher = ViewModel.getCodeTextWatcher();
                    viewModelNameTextWatcher = ViewModel.getNameTextWatcher();
                    viewModelOccupationFilter = ViewModel.occupationFilter;
                    viewModelNameFilter = ViewModel.nameFilter;
                }
                else {
                    viewModelEducationFilter = null;
                    viewModelEducationTextWatcher = null;
                    viewModelCodeTextWatcher = null;
                    viewModelOccupationTextWatcher = null;
                    viewModelNameTextWatcher = null;
                    viewModelOccupationFilter = null;
                    viewModelNameFilter = null;
                }
                // For example, when isActivatedCode is true the code field gets white text,
                // becomes not focusable and gets the periwinkle background, and the button shows
                // the pressed check icon on a periwinkle box. When it is false the text uses
                // periwinkle_four, the field stays focusable with no background, and the button
                // uses its pressable drawables.
                if ((dirtyFlags & 0x28001L) != 0) {
                    // read viewModel.isActivatedCode
                    isViewModelIsActivatedCode = (ViewModel != null) ? ViewModel.isActivatedCode() : false;
                    if ((dirtyFlags & 0x28001L) != 0) {
                        if(isViewModelIsActivatedCode) {
                            // These bits record which branch of each activated-code conditional
                            // applies; 0x80000000 marks the activated branch and later decides
                            // whether the activated reference code is read from AppPreferences.
                            dirtyFlags |= 0x200000L | 0x800000L | 0x2000000L | 0x8000000L | 0x20000000L | 0x80000000L;
                        }
                        else {
                            dirtyFlags |= 0x100000L | 0x400000L | 0x1000000L | 0x4000000L | 0x10000000L | 0x40000000L;
                        }
                    }
                    codeEditTextColor = isViewModelIsActivatedCode ? getColorFromResource(this.codeEdit, R.color.white) : getColorFromResource(this.codeEdit, R.color.periwinkle_four);
                    activateCodeButtonImage = isViewModelIsActivatedCode ? getDrawableFromResource(this.activateCodeButton, R.drawable.ic_codecheck_pressed) : getDrawableFromResource(this.activateCodeButton, R.drawable.press_ic_codecheck);
                    activateCodeButtonBackground = isViewModelIsActivatedCode ? getDrawableFromResource(this.activateCodeButton, R.drawable.box_periwinklefour) : getDrawableFromResource(this.activateCodeButton, R.drawable.press_bg_codecheck);
                    codeEditFocusable = !isViewModelIsActivatedCode;
                    codeEditBackground = isViewModelIsActivatedCode ? getDrawableFromResource(this.codeEdit, R.drawable.drawable_periwinklefour) : null;
                }
                else {
                    // These defaults are never written to views, because the code group's view
                    // block uses the same 0x28001 mask.
                    codeEditFocusable = false;
                    isViewModelIsActivatedCode = false;
                    codeEditTextColor = 0;
                    codeEditBackground = null;
                    activateCodeButtonImage = null;
                    activateCodeButtonBackground = null;
                }
                // Each property is read only when its own bit, the view model bit or the
                // full-invalidation bit is set; for example, birth's mask 0x20021 is 0x20000 |
                // 0x20 | 0x1.
                if ((dirtyFlags & 0x20021L) != 0 && ViewModel != null) {
                    // read viewModel.birth
                    viewModelBirth = ViewModel.getBirth();
                }
                if ((dirtyFlags & 0x20081L) != 0 && ViewModel != null) {
                    // read viewModel.isMale
                    viewModelIsMale = ViewModel.isMale();
                }
                if ((dirtyFlags & 0x20009L) != 0 && ViewModel != null) {
                    // read viewModel.msgValidName
                    viewModelMsgValidName = ViewModel.getMsgValidName();
                }
                // A null errorString gives View.GONE; any non-null value, including an empty one,
                // gives View.VISIBLE.
                if ((dirtyFlags & 0x30001L) != 0) {
                    // read viewModel.errorString
                    viewModelErrorString = (ViewModel != null) ? ViewModel.getErrorString() : null;
                    boolean viewModelErrorStringJavaLangObjectNull = viewModelErrorString == null;
                    if ((dirtyFlags & 0x30001L) != 0) {
                        if(viewModelErrorStringJavaLangObjectNull) {
                            dirtyFlags |= 0x80000L;
                        }
                        else {
                            dirtyFlags |= 0x40000L;
                        }
                    }
                    viewModelErrorStringVisibility = viewModelErrorStringJavaLangObjectNull ? View.GONE : View.VISIBLE;
                }
                else {
                    viewModelErrorString = null;
                }
                if ((dirtyFlags & 0x21001L) != 0) {
                    // read viewModel.msgValidHeight
                    viewModelMsgValidHeight = (ViewModel != null) ? ViewModel.getMsgValidHeight() : null;
                    // A non-empty height message, as judged by TextInputFilters.isNullOrEmpty,
                    // turns on the focus request for the height field.
                    requestHeightFocus = !TextInputFilters.isNullOrEmpty(viewModelMsgValidHeight);
                }
                else {
                    requestHeightFocus = false;
                    viewModelMsgValidHeight = null;
                }
                if ((dirtyFlags & 0x20101L) != 0 && ViewModel != null) {
                    // read viewModel.isEnableChangeGender
                    viewModelIsEnableChangeGender = ViewModel.isEnableChangeGender();
                }
                if ((dirtyFlags & 0x20011L) != 0 && ViewModel != null) {
                    // read viewModel.name
                    viewModelName = ViewModel.getName();
                }
                else {
                    viewModelName = null;
                }
                if ((dirtyFlags & 0x24001L) != 0 && ViewModel != null) {
                    // read viewModel.occupation
                    viewModelOccupation = ViewModel.getOccupation();
                }
                else {
                    viewModelOccupation = null;
                }
                if ((dirtyFlags & 0x20201L) != 0 && ViewModel != null) {
                    // read viewModel.isFemale
                    viewModelIsFemale = ViewModel.isFemale();
                }
                else {
                    viewModelIsFemale = false;
                }
                if ((dirtyFlags & 0x22001L) != 0 && ViewModel != null) {
                    // read viewModel.education
                    viewModelEducation = ViewModel.getEducation();
                }
                else {
                    viewModelEducation = null;
                }
                if ((dirtyFlags & 0x20041L) != 0) {
                    // read viewModel.msgValidBirth
                    viewModelMsgValidBirth = (ViewModel != null) ? ViewModel.getMsgValidBirth() : null;
                    // The same rule as for height: a birth validation message pulls focus to the
                    // birth field.
                    requestBirthFocus = !TextInputFilters.isNullOrEmpty(viewModelMsgValidBirth);
                }
                else {
                    viewModelMsgValidBirth = null;
                }
                if ((dirtyFlags & 0x20801L) != 0 && ViewModel != null) {
                    // read viewModel.height
                    viewModelHeight = ViewModel.getHeight();
                }
                else {
                    viewModelHeight = null;
                }
                // For example, when validName turns false (bit 0x4), validName reads false, bit
                // 0x100000000 is set and requestNameFocus becomes true; the invalid-name step
                // below then reads msgValidName to choose the icon.
                if ((dirtyFlags & 0x2000dL) != 0) {
                    // read viewModel.isValidName
                    validName = (ViewModel != null) ? ViewModel.isValidName() : false;
                    if ((dirtyFlags & 0x2000dL) != 0) {
                        if(validName) {
                            dirtyFlags |= 0x200000000L;
                        }
                        else {
                            dirtyFlags |= 0x100000000L;
                        }
                    }
                    // 0x20005 leaves out msgValidName's bit 0x8, so a change to the message alone
                    // updates the icon without moving focus.
                    if ((dirtyFlags & 0x20005L) != 0) {
                        requestNameFocus = !validName;
                    }
                    else {
                        requestNameFocus = false;
                    }
                }
                else {
                    validName = false;
                    requestNameFocus = false;
                }
                if ((dirtyFlags & 0x20401L) != 0 && ViewModel != null) {
                    // read viewModel.msgValidGender
                    viewModelMsgValidGender = ViewModel.getMsgValidGender();
                }
                else {
                    viewModelMsgValidGender = null;
                }
        }
        else {
            viewModelIsMale = false;
            viewModelBirth = null;
            requestNameFocus = false;
            viewModelErrorStringVisibility = 0;
            activateCodeButtonBackground = null;
            requestBirthFocus = false;
            isViewModelIsActivatedCode = false;
            viewModelEducationTextWatcher = null;
            viewModelCodeTextWatcher = null;
            viewModelMsgValidHeight = null;
            activateCodeButtonImage = null;
            codeEditTextColor = 0;
            viewModelOccupationTextWatcher = null;
            viewModelEducationFilter = null;
            viewModelOccupationFilter = null;
            codeEditFocusable = false;
            requestHeightFocus = false;
            viewModelMsgValidBirth = null;
            viewModelOccupation = null;
            viewModelName = null;
            viewModelEducation = null;
            viewModelIsFemale = false;
            validName = false;
            viewModelHeight = null;
            viewModelMsgValidGender = null;
            viewModelIsEnableChangeGender = false;
            codeEditBackground = null;
            viewModelNameTextWatcher = null;
            viewModelNameFilter = null;
            viewModelMsgValidName = null;
            viewModelErrorString = null;
        }
        // The activated reference code is fetched only when the activated branch bit was set
        // above, so a code that is not activated causes no preference read.
        String activatedReferenceCode = ((dirtyFlags & 0x80000000L) != 0) ? com.obbetra.melo.utils.AppPreferences.getActivatedReferenceCode() : null;
        Drawable nameInvalidDrawable;
        // msgValidName is read again here even when its own bit is clean, because the invalid-name
        // icon depends on it whenever validName is false.
        if ((dirtyFlags & 0x100000000L) != 0) {
            if (ViewModel != null) {
                // read viewModel.msgValidName
                viewModelMsgValidName = ViewModel.getMsgValidName();
            }
            // A null message counts as present, and only a message equal to "" hides the icon; for
            // example, validName false with a null message still shows ic_bulletnoti_normal.
            boolean hasMsgValidName = (viewModelMsgValidName != null) ? !viewModelMsgValidName.equals("") : true;
            if ((dirtyFlags & 0x100000000L) != 0) {
                if(hasMsgValidName) {
                    dirtyFlags |= 0x800000000L;
                }
                else {
                    dirtyFlags |= 0x400000000L;
                }
            }
            nameInvalidDrawable = hasMsgValidName ? getDrawableFromResource(this.nameEdit, R.drawable.ic_bulletnoti_normal) : null;
        }
        else {
            nameInvalidDrawable = null;
        }
        if ((dirtyFlags & 0x28001L) != 0) {
            // When the code is not activated, the field's text is set to "", so any text already
            // typed is cleared each time this group is rebound.
            codeText = isViewModelIsActivatedCode ? activatedReferenceCode : "";
        }
        // A valid name shows ic_bulletcheck_normal and an invalid one uses the drawable chosen
        // above; the null in the clean case is never applied, because the matching view block uses
        // the same mask.
        Drawable nameStateDrawable = ((dirtyFlags & 0x2000dL) != 0) ? (validName ? getDrawableFromResource(this.nameEdit, R.drawable.ic_bulletcheck_normal) : nameInvalidDrawable) : null;
        // Only on full invalidation are the fixed listener objects attached and the activation
        // message set. The radio listeners are installed with no inverse listener, so radio state
        // reaches the view model only through onCheckedGender.
        if ((dirtyFlags & 0x20000L) != 0) {
            this.birth.setOnClickListener(this.birthClickListener);
            this.confirmButton.setOnClickListener(this.confirmClickListener);
            this.activateCodeButton.setOnClickListener(this.activateCodeClickListener);
            this.educationEdit.setOnFocusChangeListener(this.educationFocusListener);
            this.heightText.setOnClickListener(this.heightClickListener);
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.maleRadio, maleCheckedListener, (android.databinding.InverseBindingListener)null);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.activateCodeText, activateCodeMsg);
            this.nameEdit.setOnFocusChangeListener(this.nameFocusListener);
            this.occupationEdit.setOnFocusChangeListener(this.occupationFocusListener);
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.femaleRadio, femaleCheckedListener, (android.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x20021L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.birth, viewModelBirth);
        }
        if ((dirtyFlags & 0x20041L) != 0) {
            // The focus request and the birthError text share one mask, so they always update
            // together when the birth message changes.
            com.obbetra.melo.utils.binding.BindingAdapters.setRequestFocus(this.birth, requestBirthFocus);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.birthError, viewModelMsgValidBirth);
        }
        if ((dirtyFlags & 0x28001L) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.activateCodeButton, activateCodeButtonImage);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.activateCodeButton, activateCodeButtonBackground);
            // Focusability, text, color and both backgrounds of the code group change together, so
            // the field's look always matches its activated state.
            this.codeEdit.setFocusable(codeEditFocusable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.codeEdit, codeText);
            this.codeEdit.setTextColor(codeEditTextColor);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.codeEdit, codeEditBackground);
        }
        if ((dirtyFlags & 0x20001L) != 0) {
            // Watchers are installed with the static UserViewModel.setOnTextChangeListener adapter
            // and filters with BindingAdapters.setFilters, each once per view model.
            com.obbetra.melo.models.viewModel.UserViewModel.setOnTextChangeListener(this.codeEdit, viewModelCodeTextWatcher);
            com.obbetra.melo.utils.binding.BindingAdapters.setFilters(this.educationEdit, viewModelEducationFilter);
            com.obbetra.melo.models.viewModel.UserViewModel.setOnTextChangeListener(this.educationEdit, viewModelEducationTextWatcher);
            com.obbetra.melo.utils.binding.BindingAdapters.setFilters(this.nameEdit, viewModelNameFilter);
            com.obbetra.melo.models.viewModel.UserViewModel.setOnTextChangeListener(this.nameEdit, viewModelNameTextWatcher);
            com.obbetra.melo.utils.binding.BindingAdapters.setFilters(this.occupationEdit, viewModelOccupationFilter);
            com.obbetra.melo.models.viewModel.UserViewModel.setOnTextChangeListener(this.occupationEdit, viewModelOccupationTextWatcher);
        }
        if ((dirtyFlags & 0x22001L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.educationEdit, viewModelEducation);
        }
        if ((dirtyFlags & 0x20401L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.genderError, viewModelMsgValidGender);
        }
        if ((dirtyFlags & 0x20801L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.heightText, viewModelHeight);
        }
        if ((dirtyFlags & 0x21001L) != 0) {
            com.obbetra.melo.utils.binding.BindingAdapters.setRequestFocus(this.heightText, requestHeightFocus);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.heightError, viewModelMsgValidHeight);
        }
        if ((dirtyFlags & 0x20081L) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.maleRadio, viewModelIsMale);
        }
        if ((dirtyFlags & 0x20101L) != 0) {
            // The same enable flag is applied to both radios, so either both can change gender or
            // neither can.
            com.obbetra.melo.models.viewModel.UserViewModel.isEnableChangeGender(this.maleRadio, viewModelIsEnableChangeGender);
            com.obbetra.melo.models.viewModel.UserViewModel.isEnableChangeGender(this.femaleRadio, viewModelIsEnableChangeGender);
        }
        if ((dirtyFlags & 0x30001L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.errorText, viewModelErrorString);
            // Text and visibility are written in the same step, so errorText is hidden whenever
            // its text is null.
            this.errorText.setVisibility(viewModelErrorStringVisibility);
        }
        if ((dirtyFlags & 0x20009L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameError, viewModelMsgValidName);
        }
        if ((dirtyFlags & 0x2000dL) != 0) {
            // Sets the right-hand drawable of nameEdit to the check icon, the invalid-name icon,
            // or none.
            android.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.nameEdit, nameStateDrawable);
        }
        if ((dirtyFlags & 0x20011L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameEdit, viewModelName);
        }
        if ((dirtyFlags & 0x20005L) != 0) {
            // requestNameFocus is true only while the name is invalid, so a failed check moves
            // focus back to the name field.
            com.obbetra.melo.utils.binding.BindingAdapters.setRequestFocus(this.nameEdit, requestNameFocus);
        }
        if ((dirtyFlags & 0x24001L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.occupationEdit, viewModelOccupation);
        }
        if ((dirtyFlags & 0x20201L) != 0) {
            // Each radio's checked state is set from its own view model flag, so isMale and
            // isFemale are applied independently.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.femaleRadio, viewModelIsFemale);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnFocusChange(int sourceId, android.view.View callbackArg_0, boolean callbackArg_1) {
        // sourceId picks the field key passed to onFocusChange: 2 is nameEdit, which reports
        // "nickname", 7 is education and 8 is occupation. Events are dropped while no view model
        // is set.
        switch(sourceId) {
            case 2: {
                UserViewModel ViewModel = mViewModel;
                // Despite its name, this flag is true when the view model is present.
                boolean viewModelJavaLangObjectNull = (ViewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    ViewModel.onFocusChange(callbackArg_0, "nickname", callbackArg_1);
                }
                break;
            }
            case 7: {
                UserViewModel ViewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (ViewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    ViewModel.onFocusChange(callbackArg_0, "education", callbackArg_1);
                }
                break;
            }
            case 8: {
                UserViewModel ViewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (ViewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    ViewModel.onFocusChange(callbackArg_0, "occupation", callbackArg_1);
                }
                break;
            }
            default:
                break;
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Id 1 (confirm) goes to the outside click listener with the clicked view; ids 3, 6 and 9
        // go to the view model's birth, height and activate-code handlers. Clicks are ignored when
        // their target is null.
        switch(sourceId) {
            case 1: {
                android.view.View.OnClickListener clickListener = mClickListener;
                boolean clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                UserViewModel ViewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (ViewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    ViewModel.onClickBirth(callbackArg_0);
                }
                break;
            }
            case 6: {
                UserViewModel ViewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (ViewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    ViewModel.onClickHeight(callbackArg_0);
                }
                break;
            }
            case 9: {
                UserViewModel ViewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (ViewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    ViewModel.onClickActivateCode(callbackArg_0);
                }
                break;
            }
            default:
                break;
        }
    }
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId, android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // Ids 4 and 5 map the male and female radios to Gender values and pass the new checked
        // state, so unchecking is reported as well as checking.
        switch(sourceId) {
            case 4: {
                UserViewModel ViewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (ViewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    ViewModel.onCheckedGender(Gender.MALE, callbackArg_1);
                }
                break;
            }
            case 5: {
                UserViewModel ViewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (ViewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    ViewModel.onCheckedGender(Gender.FEMALE, callbackArg_1);
                }
                break;
            }
            default:
                break;
        }
    }

    public static FragmentInfoBinding bind(View view, android.databinding.DataBindingComponent component) {

        // The root must carry the tag "layout/fragment_info_0". Because equals is called on the
        // literal, a null tag also fails, and the exception message includes the tag that was
        // found.
        if (!"layout/fragment_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentInfoBinding(component, view);
    }

}
