/*
 * Backs a profile editing screen for one Realm User. It binds nickname, birthday, gender, height,
 * education, occupation, six photo slots and a reference code to views, writes UI changes into the
 * managed model inside Realm transactions, and sends photo, profile and code requests through
 * mAPIManager. Add, change, remove and reorder all follow one pattern. The local photo is first
 * marked loading, or a placeholder is added, and the request's errors are turned into null. Its
 * result is then zipped with the photo id, so success replaces or removes the local entry and null
 * rolls it back. The photos slots mirror model.getPhotos() through a Realm change listener that
 * initPhotos registers and that onCompleted and onDestroy remove. Field errors from the server
 * come back through onError into the msgValid* fields and errorString.
 */
package com.obbetra.melo.models.viewModel;

import android.app.DatePickerDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.databinding.ObservableField;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.ArrayMap;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.google.gson.Gson;
import com.obbetra.melo.BR;
import com.obbetra.melo.R;
import com.obbetra.melo.enums.Gender;
import com.obbetra.melo.models.Profile;
import com.obbetra.melo.models.Screen;
import com.obbetra.melo.models.realm.Photo;
import com.obbetra.melo.models.realm.RealmString;
import com.obbetra.melo.models.realm.User;
import com.obbetra.melo.models.viewModel.abstracts.BaseViewModel;
import com.obbetra.melo.networks.APIElement;
import com.obbetra.melo.networks.ErrorDetail;
import com.obbetra.melo.networks.ErrorResponse;
import com.obbetra.melo.networks.enums.APIType;
import com.obbetra.melo.networks.exception.RetrofitException;
import com.obbetra.melo.networks.listeners.ErrorListener;
import com.obbetra.melo.networks.trash.ResponseUser;
import com.obbetra.melo.uis.AlertDialogBuilder;
import com.obbetra.melo.uis.ViewDragShadowBuilder;
import com.obbetra.melo.uis.drag.DragSwapListener;
import com.obbetra.melo.utils.AppPreferences;
import com.obbetra.melo.utils.AnalyticsTracker;
import com.obbetra.melo.utils.DateUtils;
import com.obbetra.melo.utils.JsonArrayBuilder;
import com.obbetra.melo.utils.JsonObjectBuilder;
import com.obbetra.melo.utils.Logger;
import com.obbetra.melo.utils.NetworkErrorHandler;
import com.obbetra.melo.utils.ObjectUtils;
import com.obbetra.melo.utils.PhotoPicker;
import com.obbetra.melo.utils.ProgressDialogUtils;
import com.obbetra.melo.utils.TextInputFilters;

import io.realm.OrderedCollectionChangeSet;
import io.realm.RealmList;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;

/**
 * Implements three callbacks. The date picker result arrives in onDateSet, parsed API error bodies
 * arrive in onError, and a finished drag between two photo views arrives in onSwitch.
 */
public class UserViewModel extends BaseViewModel<User> implements DatePickerDialog.OnDateSetListener,
        ErrorListener, DragSwapListener.SwapListener {
    /**
     * Opens the camera or gallery with the id handed to startCameraCapture or startGalleryPick,
     * which is null for a new photo. onReceive treats a null getPhotoPath as an add and any other
     * value as the id of the photo to replace. onDestroy releases it only when it is non-null.
     */
    PhotoPicker mImageUtil;

    /**
     * Serialises the Profile into the request body in onCheckValidation and onCompleted.
     */
    Gson gson;
    /**
     * Name error text and flag. Both are set by the name watcher when the text is empty, and by
     * onError on a "nickname" detail. getMsgValidName turns a null message into "".
     */
    String msgValidName;
    boolean isValidName;
    Subscription mCheckSubscription;
    /**
     * Resolves the validation messages; the application context outlives every screen.
     */
    private final Context mContext = com.obbetra.melo.application.LLabApp.getInstance();
    /**
     * Six observable slots, one per photo position on screen. Slot j holds the jth entry of
     * model.getPhotos(), or null when the list is shorter. initPhotos fills them and its listener
     * keeps them in step.
     */
    public List<ObservableField<Photo>> photos = new ArrayList<>();
    /**
     * Maps each view position 0..5 to a slot index and starts as the identity. onSwitch swaps the
     * entries of the two dragged views. For example, after views 1 and 3 are swapped from the
     * start, getIndex(1) is 3 and getIndex(3) is 1.
     */
    private Map<Integer, Integer> indexMap = new ArrayMap<>();
    private String msgValidBirth;
    private String msgValidGender, msgValidHeight;
    /**
     * Latest text of the name, education and occupation fields from their watchers. getProfile
     * sends these rather than the model values, so a field nobody typed in since this object was
     * created goes out as null.
     */
    String editedName;
    private String editedEducation;
    private String editedOccupation;
    /**
     * Text of the reference code field, stored on every keystroke and read by onClickActivateCode.
     */
    private String code;
    /**
     * Server message for a "code" error detail (onError, code 1022). The code watcher clears it on
     * the next keystroke.
     */
    private String errorString;
    /**
     * Becomes true when the loaded user already has an activated reference code, or when
     * activation succeeds. Nothing here sets it back to false, and while it is true
     * onClickActivateCode sends nothing.
     */
    private boolean isActivatedCode;

    /**
     * Filters apply in array order: charFilter, then leadingSpaceFilter, then a hard cap of 40
     * characters for the nickname.
     */
    public InputFilter[] nameFilter = new InputFilter[]{
            TextInputFilters.charFilter,
            TextInputFilters.leadingSpaceFilter,
            new InputFilter.LengthFilter(40),
    };
    /**
     * Education and occupation use the same two character filters with a 100 character cap.
     */
    public InputFilter[] educationFilter = new InputFilter[]{
            TextInputFilters.charFilter,
            TextInputFilters.leadingSpaceFilter,
            new InputFilter.LengthFilter(100),
    };
    public InputFilter[] occupationFilter = new InputFilter[]{
            TextInputFilters.charFilter,
            TextInputFilters.leadingSpaceFilter,
            new InputFilter.LengthFilter(100),
    };
    /**
     * Standalone copy of the Screen row for the stored user id, or null when no row exists.
     * isEnableChangeGender reads its trial value.
     */
    private Screen screen;

    /**
     * The Screen lookup uses AppPreferences.getUserId(), not the userId argument. copyFromRealm
     * detaches the result, so later reads don't depend on the live Realm row.
     */
    UserViewModel(String userId) {
        super(userId);
        Screen s = mRealm.where(Screen.class).equalTo("uid",
                AppPreferences.getUserId())
                .findFirst();
        if (s != null) this.screen = mRealm.copyFromRealm(s);
    }

    /**
     * Static binding helper that only ever disables the button. With isEnabled true it changes
     * nothing, so a button greyed out earlier stays grey. The button tint is only applied on API
     * 21 and up, where setButtonTintList exists.
     */
    public static void isEnableChangeGender(AppCompatRadioButton view, boolean isEnabled) {
        if (!isEnabled) {
            view.setClickable(false);
            view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.pinkish_grey_two));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                view.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(view.getContext(), R.color
                        .pinkish_grey_two)));
        }
    }

    /**
     * Static binding helper that attaches one of the getXxxTextWatcher results to a field, in
     * addition to any watchers already on it.
     */
    public static void setOnTextChangeListener(EditText editText, TextWatcher textWatcher) {
        editText.addTextChangedListener(textWatcher);
    }

    /**
     * Appends six empty slots and six identity entries to indexMap on every call. It then copies
     * the model's current photos into slots from index 0 upward and registers the listener that
     * keeps them in step.
     */
    private void initPhotos() {
        for (int i = 0; i < 6; i++) {
            photos.add(new ObservableField<>());
            indexMap.put(i, i);
        }

        // Without a photo list no listener is registered and every slot stays null.
        if (model.getPhotos() != null) {
            int i = 0;
            for (Photo p : model.getPhotos())
                photos.get(i++).set(p);

            // keep the photo slots in sync with the user's photo list
            model.getPhotos().addChangeListener((collection, changeSet) -> {
                // Realm reports removed, added and changed index ranges separately. The three
                // passes below run in that order, and all read the already-updated collection.
                OrderedCollectionChangeSet.Range[] deletions = changeSet.getDeletionRanges();
                OrderedCollectionChangeSet.Range[] insertions = changeSet.getInsertionRanges();
                OrderedCollectionChangeSet.Range[] modifications = changeSet.getChangeRanges();
                // A deletion or insertion shifts every later photo, so each slot from the first
                // affected index to the last is reloaded, and slots past the collection size
                // become null. For example, deleting index 1 from [a, b, c] reloads slots 1..5 to
                // c, null, null, null, null.
                if (deletions != null) {
                    for (OrderedCollectionChangeSet.Range range : deletions) {
                        for (int j = range.startIndex; j < photos.size(); j++)
                            photos.get(j).set(collection.size() > j ? collection.get(j) : null);
                    }
                }

                if (insertions != null) {
                    for (OrderedCollectionChangeSet.Range range : insertions) {
                        for (int j = range.startIndex; j < photos.size(); j++)
                            photos.get(j).set(collection.size() > j ? collection.get(j) : null);
                    }
                }

                // Changed entries keep their positions, so only the slots inside each changed
                // range are reloaded.
                if (modifications != null) {
                    for (OrderedCollectionChangeSet.Range range : modifications) {
                        for (int j = range.startIndex; j < range.startIndex + range.length; j++) {
                            photos.get(j).set(collection.get(j));
                            // set redraws only for another object; a photo changed in place (its loading
                            // flag cleared) may be the very object the slot holds
                            photos.get(j).notifyChange();
                        }
                    }
                }
                // One notification for the whole list after all slots are updated, in addition to
                // the per-slot field changes.
                notifyPropertyChanged(BR.photos);
            });
        }
    }

    /**
     * Must run before any photo getter is used, because the slots and the listener are created
     * here. The activated flag is only ever set to true here, never cleared.
     */
    @Override
    public void updateViewModel(User user, View v) {
        super.updateViewModel(user, v);
        initPhotos();

        // Logs the raw reference code, which prints "null" when the user has none.
        Logger.logError("" + user.getActivatedReferenceCode());
        if (!TextInputFilters.isNullOrEmpty(user.getActivatedReferenceCode())) {
            isActivatedCode = true;
            notifyPropertyChanged(BR.activatedCode);
        }
    }

    /**
     * Counts every photo, including ones still loading. Unlike getUpdatedPhotoCount, three photos
     * with one still uploading give 3 here and 2 there.
     */
    public int getPhotoCount() {
        return model.getPhotos().size();
    }

    /**
     * Callers must pass 0..5. Any other key is absent from the map, and unboxing the null result
     * throws.
     */
    public int getIndex(int index) {
        return indexMap.get(index);
    }

    /**
     * Counts only photos whose loading flag is clear, meaning uploads, replacements, swaps and
     * deletions that have finished.
     */
    public int getUpdatedPhotoCount() {
        int count = 0;
        for (Photo photo : model.getPhotos()) {
            if (!photo.isLoading()) {
                count++;
            }
        }
        return count;
    }

    /**
     * zip only packs the index and the context into one emission, and flatMap then unwraps the
     * inner observable. An index at or past the photo count is an empty slot, so it asks for
     * storage permission and offers camera or gallery with a null id, which adds a photo. An
     * existing photo gets the click_photo menu, unless it is loading, in which case the filter
     * drops it and the tap does nothing.
     */
    public void onClickImage(View view, int i) {
        mSubscriptionSet.add(Observable.zip(Observable.just(i),
                Observable.just(view.getContext())
                , (i1, context) -> {
                    // Any slot index at or beyond the current list size counts as empty, whatever
                    // photo that slot displays.
                    if (i1 >= model.getPhotos().size()) {
                        AnalyticsTracker.getInstance().logEvent(mCategoryName, "add_photo_sign");
                        return getChangePictureObservable(context, null);
                    } else
                        return Observable.just(model.getPhotos().get(i1))
                                .filter(photo -> !photo.isLoading())
                                .map(photo -> new AlertDialog.Builder(context).setItems(R.array.click_photo, (dialog1, which1) -> {
                                    switch (which1) {
                                        case 0:
                                            // Menu item 0 passes the photo's id to the picker, so
                                            // the chosen image replaces this photo through
                                            // onReceive and changeImage. This stream is subscribed
                                            // on its own, outside mSubscriptionSet.
                                            getChangePictureObservable(context, photo.getId())
                                                    .subscribe(builder -> {
                                                        if (builder != null)
                                                            new AlertDialogBuilder(builder).create();
                                                    }, throwable -> {
                                                        NetworkErrorHandler.handleError(throwable);
                                                        Logger.logException(throwable);
                                                    });
                                            break;
                                        // Menu item 1 asks for confirmation first. Only OK reaches
                                        // onClickRemoveImage.
                                        case 1:
                                            new AlertDialogBuilder(new AlertDialog.Builder(view.getContext())
                                                    .setPositiveButton(R.string.ok, (dialog2, which2) -> onClickRemoveImage(photo))
                                                    .setNegativeButton(R.string.cancel, null))
                                                    .setMessageById(R.string.delete_photo_popup_message)
                                                    .create();
                                            break;
                                    }
                                }));
                })
                .flatMap(observable -> observable)
                .subscribe(
                        builder -> {
                            // A null builder means storage permission was refused, so no dialog is
                            // shown.
                            if (builder != null)
                                new AlertDialogBuilder(builder).create();
                        }, throwable -> {
                            NetworkErrorHandler.handleError(throwable);
                            Logger.logException(throwable);
                        }));
    }

    /**
     * Dragging is only allowed for an existing photo that is not loading. Returning false leaves
     * the long click unconsumed, so an empty slot does not start a drag.
     */
    public boolean onLongClickImage(View view, int i) {
        if (model.getPhotos().size() <= i
                || model.getPhotos().get(i).isLoading()) {
            return false;
        } else {
            // The clip data is empty. The dragged view itself goes in as local state, so whatever
            // receives the drop gets the view rather than any data.
            ClipData data = ClipData.newPlainText("", "");
            ViewDragShadowBuilder shadowBuilder = new ViewDragShadowBuilder(view);
            // startDragAndDrop exists from API 24. Older versions use startDrag with the same
            // arguments.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                view.startDragAndDrop(data, shadowBuilder, view, 0);
            } else {
                view.startDrag(data, shadowBuilder, view, 0);
            }
            // Hides the source view while its shadow follows the finger. Making it visible again
            // is left to whoever handles the drop.
            view.setVisibility(View.INVISIBLE);
            return true;
        }
    }

    /**
     * Gaining focus only logs an analytics event, chosen by category and field. Losing focus
     * writes the field's current text into the model in its own transaction. In other categories,
     * or for fields without an event (such as "nickname" in "my"), event stays null and is still
     * passed to logEvent.
     */
    public void onFocusChange(View view, String fieldName, boolean hasFocus) {
        if (view instanceof EditText) {
            EditText editText = (EditText) view;
            if (hasFocus) {
                String event = null;
                switch (mCategoryName) {
                    case "sign":
                        switch (fieldName) {
                            case "education":
                                event = "write_education_sign";
                                break;
                            case "nickname":
                                event = "write_nickname_sign";
                                break;
                            case "occupation":
                                event = "write_occupation_sign";
                                break;
                        }
                        break;
                    case "my":
                        switch (fieldName) {
                            case "education":
                                event = "write_education_myprofile";
                                break;
                            case "occupation":
                                event = "write_occupation_myprofile";
                                break;
                        }
                        break;
                }
                AnalyticsTracker.getInstance().logEvent(mCategoryName, event);
            } else {
                // Only these three field names are saved on blur; any other fieldName is ignored.
                switch (fieldName) {
                    case "nickname":
                        mRealm.executeTransaction(realm -> model.setNickname(editText.getText().toString()));
                        break;
                    case "education":
                        mRealm.executeTransaction(realm -> model.setEducation(editText.getText().toString()));
                        break;
                    case "occupation":
                        mRealm.executeTransaction(realm -> model.setOccupation(editText.getText().toString()));
                        break;
                }
            }
        }
    }

    /**
     * A null nickname is shown as an empty field.
     */
    public String getName() {
        return model.getNickname() == null ? "" : model.getNickname();
    }

    public boolean isValidName() {
        return isValidName;
    }

    public String getMsgValidName() {
        return msgValidName == null ? "" : msgValidName;
    }

    /**
     * Every change goes to the live server check (UserViewModel$1); empty text then marks the name
     * invalid with the "required" message. Every change stores the text for getProfile and refreshes the
     * name message (not all bindings, which would put the stored nickname back into the field).
     */
    public TextWatcher getNameTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                new UserViewModel$1(UserViewModel.this).onTextChanged(s, start, before, count);
                if (TextUtils.isEmpty(s)) {
                    isValidName = false;
                    msgValidName = mContext.getString(R.string.name_required);
                }
                editedName = s.toString();
                notifyPropertyChanged(71);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    /**
     * Only the first keystroke after an error clears errorString and notifies. Every keystroke
     * stores the code, and nothing is validated here.
     */
    public TextWatcher getCodeTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (errorString != null) {
                    errorString = null;
                    notifyPropertyChanged(BR.errorString);
                }
                code = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    /**
     * Two-digit year in month/day/year order. For example, 5 March 1990 shows as 03/05/90, and a
     * null birthday shows as "".
     */
    public CharSequence getBirth() {
        return model.getBirthday() != null ?
                DateFormat.format("MM/dd/yy", model.getBirthday()) : "";
    }

    public String getMsgValidBirth() {
        return msgValidBirth == null ? "" : msgValidBirth;
    }

    /**
     * The analytics event is only logged in the "sign" category. The picker opens at the stored
     * birthday only when that date lies between sixty and seventeen years ago, bounds included.
     * Otherwise the Calendar keeps today's date.
     */
    public void onClickBirth(View view) {
        String event = null;
        switch (mCategoryName) {
            case "sign":
                event = "choose_birthday_sign";
                break;
        }
        if (event != null)
            AnalyticsTracker.getInstance().logEvent(mCategoryName, event);

        Calendar calendar = Calendar.getInstance();
        Date date = model.getBirthday();
        if (date != null
                && DateUtils.compareDates(date, new Date(DateUtils.getMillisSixtyYearsAgo())) >= 0
                && DateUtils.compareDates(date, new Date(DateUtils.getMillisSeventeenYearsAgo())) <= 0)
            calendar.setTime(date);

        // The wrapper carries the dialog theme without changing the view's own context. API 24
        // exactly gets its own picker style.
        ContextWrapper contextWrapper = new ContextWrapper(view.getContext());

        if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.N)
            contextWrapper.setTheme(R.style.Theme_Dialog_DatePicker_Nougat);
        else contextWrapper.setTheme(R.style.Theme_Dialog_DatePicker);

        DatePickerDialog datePickerDialog = new DatePickerDialog(contextWrapper, this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE));
        // Blocking descendant focus keeps the picker's inner text fields from taking focus, so the
        // date changes only by scrolling.
        datePickerDialog.getDatePicker().setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        // The selectable range matches the check above, from sixty years ago up to seventeen years
        // ago.
        datePickerDialog.getDatePicker().setMaxDate(DateUtils.getMillisSeventeenYearsAgo());
        datePickerDialog.getDatePicker().setMinDate(DateUtils.getMillisSixtyYearsAgo());
        datePickerDialog.show();
    }

    /**
     * A null gender makes both isMale and isFemale false, so neither radio button starts checked.
     */
    public boolean isMale() {
        return model.getGender() != null && model.getGender().equals(Gender.MALE);
    }

    public boolean isFemale() {
        return model.getGender() != null && model.getGender().equals(Gender.FEMALE);
    }

    public String getMsgValidGender() {
        return msgValidGender == null ? "" : msgValidGender;
    }

    /**
     * Gender stays changeable when there is no Screen copy that ObjectUtils.isRealmObjectValid
     * accepts, or when its trial value is 0. Any other trial value locks it.
     */
    public boolean isEnableChangeGender() {
        return !ObjectUtils.isRealmObjectValid(screen) || screen.getTrial() == 0;
    }

    /**
     * Logs the sign-category event on every check change, unchecks included and whatever the
     * category. The model is written only for the button becoming checked, so unchecking the old
     * choice never clears the gender.
     */
    public void onCheckedGender(Gender gender, boolean isChecked) {
        AnalyticsTracker.getInstance().logEvent(mCategoryName, "choose_gender_sign");
        if (isChecked) {
            mRealm.executeTransaction(realm -> model.setGender(gender));
            notifyPropertyChanged(BR.gender);
            notifyPropertyChanged(33);
        }
    }

    /**
     * A height of 0 means unset and is shown as an empty field.
     */
    public String getHeight() {
        return model.getHeight() == 0 ? "" : String.valueOf(model.getHeight());
    }

    public String getMsgValidHeight() {
        return msgValidHeight == null ? "" : msgValidHeight;
    }

    /**
     * The picker spans 110..210 and starts at 180 when no height is stored. Wrapping lets the
     * wheel pass from 210 back to 110. The dialog is not cancelable, so only OK or Cancel closes
     * it.
     */
    public void onClickHeight(View view) {
        String event = null;
        switch (mCategoryName) {
            case "sign":
                event = "choose_height_sign";
                break;
        }
        if (event != null)
            AnalyticsTracker.getInstance().logEvent(mCategoryName, event);

        View promptView = View.inflate(view.getContext(), R.layout.dialog_height_picker, null);
        NumberPicker numberPicker = (NumberPicker) promptView.findViewById(R.id.picker);
        numberPicker.setMinValue(110);
        numberPicker.setMaxValue(210);
        numberPicker.setValue(model.getHeight() == 0 ? 180 : model.getHeight());
        numberPicker.setWrapSelectorWheel(true);

        new AlertDialog.Builder(view.getContext())
                .setCancelable(false)
                .setView(promptView)
                .setPositiveButton(R.string.ok, (arg0, arg1) -> {
                    // OK saves the picked value in a transaction, then clears the height error and
                    // refreshes both bindings. Cancel changes nothing.
                    mRealm.executeTransaction(realm -> model.setHeight(numberPicker.getValue()));
                    msgValidHeight = null;
                    notifyPropertyChanged(BR.height);
                    notifyPropertyChanged(BR.msgValidHeight);
                })
                .setNegativeButton(R.string.cancel, null)
                .create()
                .show();
    }

    public String getEducation() {
        return model.getEducation() == null ? "" : model.getEducation();
    }

    /**
     * Only records the text for getProfile. The model's education is written separately, when the
     * field loses focus.
     */
    public TextWatcher getEducationTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editedEducation = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    public String getOccupation() {
        return model.getOccupation() == null ? "" : model.getOccupation();
    }

    /**
     * Same as the education watcher, for occupation.
     */
    public TextWatcher getOccupationTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editedOccupation = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    /**
     * Returns the model's own interest list, not a copy.
     */
    public RealmList<RealmString> getInterests() {
        return model.getInterests();
    }

    /**
     * Nickname, education and occupation come from the watcher fields, while birthday, gender and
     * height come straight from the model. So a text field left untouched since this object was
     * created is sent as null even if the model holds a value.
     */
    public Profile getProfile() {
        Profile result = new Profile();
        result.setNickname(editedName);
        result.setBirthday(model.getBirthday());
        result.setGender(model.getGender());
        result.setHeight(model.getHeight());
        result.setEducation(editedEducation);
        result.setOccupation(editedOccupation);
        return result;
    }

    /**
     * Puts the name into the request via setApi and returns the request observable unsubscribed.
     * The request runs only when a caller subscribes.
     */
    final Observable<Void> onCheckValid(String name) {
        APIElement<Void> apiElement = new APIElement<>(APIType.CHECK_NAME_VALIDATION.setApi(name));
        return mAPIManager.execute(apiElement);
    }

    /**
     * Sends the profile as JSON for a server-side check. A success maps the empty response back to
     * the same Profile instance, and a failure passes the error on unchanged.
     */
    public Observable<Profile> onCheckValidation(Profile profile) {
        APIElement<Void> apiElement = new APIElement<>(APIType.CHECK_VALIDATION);

        apiElement.setPath(gson.toJson(profile));
        return mAPIManager.execute(apiElement)
                .map(user -> profile);
    }

    /**
     * isSetup picks UPDATE_PROFILE, otherwise CHANGE_PROFILE. On success the photo listener is
     * removed first, so the slots stop following the list that copyToRealmOrUpdate overwrites with
     * the server's user. The returned User is the response object, not the managed copy.
     */
    public Observable<User> onCompleted(Profile profile, boolean isSetup) {
        APIElement<ResponseUser> apiElement = new APIElement<>(isSetup ? APIType.UPDATE_PROFILE
                : APIType.CHANGE_PROFILE);

        apiElement.setPath(gson.toJson(profile));
        return mAPIManager.execute(apiElement)
                .map(responseUser -> {
                    model.getPhotos().removeAllChangeListeners();
                    final User result = responseUser.getUser();
                    mRealm.executeTransaction(realm -> realm.copyToRealmOrUpdate(result));
                    return result;
                });
    }

    /**
     * zip emits once the permission observable emits. The result is a builder whose item 0 opens
     * the camera and item 1 the gallery, both with id s, or null when permission was refused. A
     * null id means the picked image will be added as a new photo.
     */
    private Observable<AlertDialog.Builder> getChangePictureObservable(Context context, String id) {
        return Observable.zip(mImageUtil.requestStoragePermission(),
                Observable.just(id),
                Observable.just(new AlertDialog.Builder(context)),
                (permit, s, builder) -> {
                    if (permit && builder != null)
                        builder.setItems(R.array.change_picture, (dialog, which) -> {
                            switch (which) {
                                case 0:
                                    mImageUtil.startCameraCapture(s);
                                    break;
                                case 1:
                                    mImageUtil.startGalleryPick(s);
                                    break;
                            }
                        });
                    else builder = null;
                    return builder;
                });
    }

    /**
     * Each view must carry its photo id under TAG_ID and its position as a numeric string in the
     * plain tag, otherwise nothing happens. In one transaction both photos are found by id, marked
     * loading, swapped in indexMap and in the model list, and onSwapImage is called from inside
     * that transaction.
     */
    @Override
    public void onSwitch(View view1, View view2) {
        String id1 = (String) view1.getTag(R.id
                .TAG_ID);
        String id2 = (String) view2.getTag(R.id
                .TAG_ID);
        if (id1 != null && id2 != null && view1.getTag() != null
                && view2.getTag() != null) {
            // A plain tag that is not a decimal number makes Integer.valueOf throw.
            final int index1 = Integer.valueOf((String) view1.getTag());
            final int index2 = Integer.valueOf((String) view2.getTag());
            mRealm.executeTransaction(realm -> {
                int i2 = -1;
                int i1 = -1;
                // Scans the whole list, so if an id appeared twice its last position would win.
                // Either id missing leaves its index at -1 and skips the swap.
                for (int i = 0; i < model.getPhotos().size(); i++) {
                    if (model.getPhotos().get(i).getId().equals(id1))
                        i1 = i;
                    if (model.getPhotos().get(i).getId().equals(id2))
                        i2 = i;
                }

                if (i1 >= 0 && i2 >= 0) {
                    model.getPhotos().get(i1).setIsLoading(true);
                    model.getPhotos().get(i2).setIsLoading(true);

                    // Swaps the slot indexes of the two views. For example, identity entries with
                    // index1 0 and index2 2 become 0→2 and 2→0.
                    int temp = indexMap.get(index1);
                    indexMap.put(index1, indexMap.get(index2));
                    indexMap.put(index2, temp);

                    Logger.logError(i1 + " " + i2);
                    Logger.logError(indexMap.get(0) + " " + indexMap.get(1) + " " + indexMap.get(2) +
                            " " + indexMap.get(3) + " " + indexMap.get(4) + " " + indexMap.get(5));
                    Collections.swap(model.getPhotos(), i1, i2);
                    onSwapImage(id1, id2);
                }
            });
        }
    }

    /**
     * Logs a move event for "sign" or "my" and posts both ids as photo_uids for the current user.
     * A failed request becomes null through onErrorReturn. The zip then runs once with the result
     * and both ids, and both branches clear the loading flags.
     */
    private void onSwapImage(String id1, String id2) {
        String event = null;
        switch (mCategoryName) {
            case "sign":
                event = "move_photo_sign";
                break;
            case "my":
                event = "move_photo_myprofile";
                break;
        }
        if (event != null)
            AnalyticsTracker.getInstance().logEvent(mCategoryName, event);

        APIElement<ResponseUser> apiElement = new APIElement<>(APIType.SWITCH_USER_IMAGE.setApi(AppPreferences.getUserId()));
        apiElement.setPath(new JsonObjectBuilder()
                .put("photo_uids", new JsonArrayBuilder().add(id1).add(id2).getArray())
                .toString());

        Observable<ResponseUser> observable = mAPIManager.execute(apiElement)
                .onErrorReturn(throwable -> {
                    NetworkErrorHandler.handleError(throwable);
                    return null;
                });

        mSubscriptionSet.add(Observable.zip(observable,
                Observable.just(id1),
                Observable.just(id2),
                (responseUser, id3, id4) -> {
                    // The ids are looked up again because the list may have changed while the
                    // request was in flight. On success the local order already matches, so only
                    // the loading flags are cleared.
                    if (responseUser != null) {
                        int index1 = -1, index2 = -1;
                        for (int i = 0; i < model.getPhotos().size(); i++) {
                            Photo photo = model.getPhotos().get(i);
                            if (photo.getId().equals(id3))
                                index1 = i;
                            if (photo.getId().equals(id4))
                                index2 = i;
                        }
                        // A manual begin/commit pair. All changes inside it reach the Realm
                        // listeners as one change set.
                        mRealm.beginTransaction();
                        if (index1 >= 0 && index1 < model.getPhotos().size())
                            model.getPhotos().get(index1).setIsLoading(false);
                        if (index2 >= 0 && index2 < model.getPhotos().size())
                            model.getPhotos().get(index2).setIsLoading(false);
                        mRealm.commitTransaction();
                    } else {
                        // On failure the flags are cleared and the earlier local swap is reversed
                        // at the photos' current positions.
                        int index1 = -1, index2 = -1;
                        for (int i = 0; i < model.getPhotos().size(); i++) {
                            Photo photo = model.getPhotos().get(i);
                            if (photo.getId().equals(id3))
                                index1 = i;
                            if (photo.getId().equals(id4))
                                index2 = i;
                        }
                        mRealm.beginTransaction();
                        if (index1 >= 0 && index1 < model.getPhotos().size())
                            model.getPhotos().get(index1).setIsLoading(false);
                        if (index2 >= 0 && index2 < model.getPhotos().size())
                            model.getPhotos().get(index2).setIsLoading(false);
                        Collections.swap(model.getPhotos(), index1, index2);
                        mRealm.commitTransaction();
                    }
                    return null;
                })
                .subscribe());
    }

    /**
     * The placeholder id is the current time in milliseconds, as a string. Adding the local Photo
     * first lets its slot show the picked image during the upload.
     */
    private void addImage(Uri uri) {
        String id = String.valueOf(new Date().getTime());
        mRealm.executeTransaction(realm -> model.getPhotos().add(new Photo(id, uri.toString())));
        APIElement<ResponseUser> apiElement = new APIElement<>(APIType.ADD_USER_IMAGE.setApi(AppPreferences.getUserId()));
        // Uploads the file found at the uri's path.
        apiElement.addFile(new File(uri.getPath()));
        Observable<ResponseUser> observable = mAPIManager.execute(apiElement)
                .onErrorReturn(throwable -> {
                    NetworkErrorHandler.handleError(throwable);
                    return null;
                });

        mSubscriptionSet.add(Observable.zip(observable,
                Observable.just(id),
                (result, id1) -> {
                    // On success the last photo of the server's list is taken as the uploaded one.
                    // It inherits the placeholder's local fileUri and replaces the placeholder at
                    // the same index, so the slot position does not move.
                    if (result != null) {
                        if (mCategoryName.equals("sign")) {
                            Map<String, String> eventParam = new HashMap<>();
                            eventParam.put("register_photo", "success");
                            AnalyticsTracker.getInstance().logEventWithParams(mCategoryName, "register_photo_sign", eventParam);
                        }

                        RealmList<Photo> userPhotos = result.getUser().getPhotos();
                        final Photo resultPhoto = userPhotos.get(userPhotos.size() - 1);
                        for (int i = 0; i < model.getPhotos().size(); i++) {
                            Photo photo = model.getPhotos().get(i);
                            if (photo.getId().equals(id1)) {
                                resultPhoto.setFileUri(photo.getFileUri());
                                final int finalI = i;
                                mRealm.executeTransaction(realm -> model.getPhotos().set(finalI, resultPhoto));
                                break;
                            }
                        }
                    } else {
                        // On failure the "sign" category logs a fail event and the placeholder is
                        // removed. The deletion shifts later slots back.
                        if (mCategoryName.equals("sign")) {
                            Map<String, String> eventParam = new HashMap<>();
                            eventParam.put("register_photo", "fail");
                            AnalyticsTracker.getInstance().logEventWithParams(mCategoryName, "register_photo_sign", eventParam);
                        }

                        for (Photo photo : model.getPhotos()) {
                            if (photo.getId().equals(id1)) {
                                mRealm.executeTransaction(realm -> model.getPhotos().remove(photo));
                                break;
                            }
                        }
                    }
                    return null;
                }).subscribe());
    }

    /**
     * A null photo path from the picker means the image came from an empty slot, so it is added.
     * Otherwise the path is used as the id of the photo to replace.
     */
    public void onReceive(Uri uri) {
        if (mImageUtil.getPhotoPath() == null) {
            addImage(uri);
        } else {
            changeImage(uri, mImageUtil.getPhotoPath());
        }
    }

    /**
     * The matching local photo is marked loading and pointed at the new image before upload. The
     * request carries both the user id and the photo id.
     */
    private void changeImage(Uri uri, String id) {
        for (Photo photo : model.getPhotos())
            if (photo.getId().equals(id)) {
                mRealm.executeTransaction(realm -> {
                    photo.setIsLoading(true);
                    photo.setFileUri(uri.toString());
                });
                break;
            }

        APIElement<ResponseUser> apiElement = new APIElement<>(APIType.CHANGE_USER_IMAGE.setApi(AppPreferences.getUserId(), id));
        apiElement.addFile(new File(uri.getPath()));
        Observable<ResponseUser> observable = mAPIManager.execute(apiElement)
                .onErrorReturn(throwable -> {
                    NetworkErrorHandler.handleError(throwable);
                    return null;
                });
        mSubscriptionSet.add(Observable.zip(observable,
                Observable.just(id),
                (result, id1) -> {
                    // On success the server photo with the same id inherits the local fileUri and
                    // replaces the local entry at the same index. If the returned list has no such
                    // id, the local photo is left as it is, loading flag included.
                    if (result != null) {
                        for (Photo photo : result.getUser().getPhotos()) {
                            if (photo.getId().equals(id1)) {
                                for (int i = 0; i < model.getPhotos().size(); i++) {
                                    Photo p = model.getPhotos().get(i);
                                    if (p.getId().equals(id1)) {
                                        photo.setFileUri(p.getFileUri());
                                        final int finalI = i;
                                        mRealm.executeTransaction(realm -> model.getPhotos().set(finalI, photo));
                                        break;
                                    }
                                }
                                break;
                            }
                        }
                    } else {
                        // On failure the loading flag is cleared and fileUri is set to null,
                        // rather than put back to what it was before the change.
                        for (Photo photo : model.getPhotos()) {
                            if (photo.getId().equals(id1)) {
                                mRealm.executeTransaction(realm -> {
                                    photo.setIsLoading(false);
                                    photo.setFileUri(null);
                                });
                                break;
                            }
                        }
                    }
                    return null;
                }).subscribe());
    }

    /**
     * Marking the photo loading first makes taps and long presses skip it while the request runs.
     * Retrofit errors go through handleRetrofitErrorWithListener with this object as listener, so
     * field errors can reach onError. Any error still becomes null for the zip below.
     */
    private void onClickRemoveImage(final Photo photo) {
        mRealm.executeTransaction(realm -> photo.setIsLoading(true));
        APIElement<ResponseUser> apiElement = new APIElement<>(APIType.REMOVE_USER_IMAGE.setApi(AppPreferences.getUserId(), photo.getId()));
        Observable<ResponseUser> observable = mAPIManager.execute(apiElement)
                .onErrorReturn(throwable -> {
                    if (throwable instanceof RetrofitException)
                        NetworkErrorHandler.handleRetrofitErrorWithListener((RetrofitException) throwable, UserViewModel.this);
                    else NetworkErrorHandler.handleError(throwable);
                    return null;
                });

        mSubscriptionSet.add(Observable.zip(observable,
                Observable.just(photo.getId()),
                (result, id) -> {
                    // On success, "sign" logs a success event with a parameter and other
                    // categories log delete_photo_myprofile. The photo is then removed locally,
                    // and the deletion shifts later slots.
                    if (result != null) {
                        if (mCategoryName.equals("sign")) {
                            Map<String, String> eventParam = new HashMap<>();
                            eventParam.put("delete_photo", "success");
                            AnalyticsTracker.getInstance().logEventWithParams(mCategoryName, "delete_photo_sign", eventParam);
                        } else {
                            AnalyticsTracker.getInstance().logEvent(mCategoryName, "delete_photo_myprofile");
                        }

                        for (Photo p : model.getPhotos())
                            if (p.getId().equals(id)) {
                                mRealm.executeTransaction(realm -> model.getPhotos().remove(p));
                                break;
                            }
                    } else {
                        // On failure only the "sign" category logs. Every index is checked and
                        // each match has its loading flag cleared in its own transaction.
                        if (mCategoryName.equals("sign")) {
                            Map<String, String> eventParam = new HashMap<>();
                            eventParam.put("delete_photo", "fail");
                            AnalyticsTracker.getInstance().logEventWithParams("sign", "delete_photo_sign", eventParam);
                        }

                        mSubscriptionSet.add(
                                Observable.range(0, model.getPhotos().size())
                                        .subscribe(i -> {
                                            if (model.getPhotos().get(i).getId().equals(id))
                                                mRealm.executeTransaction(realm -> model.getPhotos().get(i).setIsLoading(false));
                                        })
                        );
                    }
                    return null;
                })
                .subscribe());
    }

    public boolean isActivatedCode() {
        return isActivatedCode;
    }

    public String getErrorString() {
        return errorString;
    }

    /**
     * Does nothing once activated or while the code is null or empty. The request runs behind a
     * cancelable progress dialog, and its response is mapped to null, so only the fact that it
     * emitted matters.
     */
    public void onClickActivateCode(View view) {
        if (!isActivatedCode && !TextInputFilters.isNullOrEmpty(code)) {
            Observable<String> observable = Observable.just(code)
                    .flatMap(code -> {
                        APIElement<com.obbetra.melo.networks.trash.ResponseCode> apiElement = new APIElement<>(APIType.ACTIVATE_CODE.setApi(code));
                        return mAPIManager.execute(apiElement)
                                .map(user -> null);
                    });
            mSubscriptionSet.add(ProgressDialogUtils.withProgressCancelable(observable, view.getContext(), true)
                    .subscribe(code -> {
                        // Any emission marks the code activated and refreshes the binding that
                        // reads isActivatedCode.
                        isActivatedCode = true;
                        notifyPropertyChanged(BR.activatedCode);
                    }, throwable -> {
                        // A Retrofit error can reach onError, where error code 1022 with a "code"
                        // detail fills errorString.
                        if (throwable instanceof RetrofitException)
                            NetworkErrorHandler.handleRetrofitErrorWithListener((RetrofitException) throwable, UserViewModel.this);
                        else NetworkErrorHandler.handleError(throwable);
                    }));
        }
    }

    /**
     * Returns true when the error was turned into field messages. With code 1000, each detail is
     * matched by object name to one message field, unknown names are skipped, and the result stays
     * false if none matched. For example, details for nickname and height set both messages and
     * return true. Code 1022 returns true even without a "code" detail, and every other code
     * returns false.
     */
    @Override
    public boolean onError(ErrorResponse errorResponse) {
        boolean result = false;
        switch (errorResponse.getCode()) {
            case 1000:
                for (ErrorDetail errorDetail : errorResponse.getErrors()) {
                    // Every detail's object name is logged, whether or not it matches a field.
                    Logger.logError(errorDetail.getObject());
                    switch (errorDetail.getObject()) {
                        case "nickname":
                            isValidName = false;
                            msgValidName = errorDetail.getMessage();
                            notifyPropertyChanged(BR.msgValidName);
                            notifyPropertyChanged(71);
                            result = true;
                            break;
                        case "birthday":
                            msgValidBirth = errorDetail.getMessage();
                            notifyPropertyChanged(BR.msgValidBirth);
                            result = true;
                            break;
                        case "gender":
                            msgValidGender = errorDetail.getMessage();
                            notifyPropertyChanged(BR.msgValidGender);
                            result = true;
                            break;
                        case "height":
                            msgValidHeight = errorDetail.getMessage();
                            notifyPropertyChanged(BR.msgValidHeight);
                            result = true;
                            break;
                    }
                }
                break;
            case 1022:
                for (ErrorDetail errorDetail : errorResponse.getErrors()) {
                    Logger.logError(errorDetail.getObject());
                    switch (errorDetail.getObject()) {
                        case "code":
                            errorString = errorDetail.getMessage();
                            notifyPropertyChanged(BR.errorString);
                            break;
                    }
                }
                result = true;
                break;
        }
        return result;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // Calendar.getInstance keeps the current time of day; only year, month and day are
        // replaced. DatePicker months are 0-based, as Calendar.MONTH expects, so month 2 means
        // March.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DATE, day);
        Date birthday = cal.getTime();

        // The birthday is written before the error message is cleared and both bindings are
        // refreshed.
        mRealm.executeTransaction(realm -> model.setBirthday(birthday));

        msgValidBirth = null;
        notifyPropertyChanged(6);
        notifyPropertyChanged(BR.msgValidBirth);
    }

    /**
     * The photo listener is removed and the picker released before the base class cleans up.
     */
    @Override
    public void onDestroy() {
        model.getPhotos().removeAllChangeListeners();
        if (mImageUtil != null)
            mImageUtil.release();
        super.onDestroy();
    }

    // The lambdas above under the names the UserViewModel$$Lambda$N helper classes call; each
    // body is the lambda's own.

    static void _lambda$initPhotos$0(UserViewModel vm, RealmList collection, OrderedCollectionChangeSet changeSet) {
        // The same slot reload as the listener in initPhotos, except that changed slots are only
        // set here, with no notifyChange call.
        OrderedCollectionChangeSet.Range[] deletions = changeSet.getDeletionRanges();
        OrderedCollectionChangeSet.Range[] insertions = changeSet.getInsertionRanges();
        OrderedCollectionChangeSet.Range[] modifications = changeSet.getChangeRanges();
        if (deletions != null) {
            for (OrderedCollectionChangeSet.Range range : deletions) {
                for (int j = range.startIndex; j < vm.photos.size(); j++)
                    vm.photos.get(j).set(collection.size() > j ? (Photo) collection.get(j) : null);
            }
        }
        if (insertions != null) {
            for (OrderedCollectionChangeSet.Range range : insertions) {
                for (int j = range.startIndex; j < vm.photos.size(); j++)
                    vm.photos.get(j).set(collection.size() > j ? (Photo) collection.get(j) : null);
            }
        }
        if (modifications != null) {
            for (OrderedCollectionChangeSet.Range range : modifications) {
                for (int j = range.startIndex; j < range.startIndex + range.length; j++)
                    vm.photos.get(j).set((Photo) collection.get(j));
            }
        }
        vm.notifyPropertyChanged(BR.photos);
    }

    /**
     * Filter used by the tap handler: only photos that are not loading pass.
     */
    static Boolean _lambda$null$1(Photo photo) {
        return !photo.isLoading();
    }

    /**
     * Shows the change-picture dialog when permission was granted; a null builder shows nothing.
     */
    static void _lambda$null$2(AlertDialog.Builder builder) {
        if (builder != null)
            new AlertDialogBuilder(builder).create();
    }

    /**
     * Reports the error through NetworkErrorHandler and also logs it as an exception.
     */
    static void _lambda$null$3(Throwable throwable) {
        NetworkErrorHandler.handleError(throwable);
        Logger.logException(throwable);
    }

    /**
     * OK in the delete confirmation starts removal of that photo.
     */
    static void _lambda$null$4(UserViewModel vm, Photo photo, android.content.DialogInterface dialog, int which) {
        vm.onClickRemoveImage(photo);
    }

    /**
     * Photo menu choice: 0 opens the change-picture flow for this photo's id, and 1 opens the
     * delete confirmation.
     */
    static void _lambda$null$5(UserViewModel vm, Context context, Photo photo, View view, android.content.DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                vm.getChangePictureObservable(context, photo.getId())
                        .subscribe(UserViewModel::_lambda$null$2, UserViewModel::_lambda$null$3);
                break;
            case 1:
                new AlertDialogBuilder(new AlertDialog.Builder(view.getContext())
                        .setPositiveButton(R.string.ok, (dialog2, which2) -> _lambda$null$4(vm, photo, dialog2, which2))
                        .setNegativeButton(R.string.cancel, null))
                        .setMessageById(R.string.delete_photo_popup_message)
                        .create();
                break;
        }
    }

    /**
     * Builds the photo menu whose clicks go to _lambda$null$5.
     */
    static AlertDialog.Builder _lambda$null$6(UserViewModel vm, Context context, View view, Photo photo) {
        return new AlertDialog.Builder(context).setItems(R.array.click_photo,
                (dialog, which) -> _lambda$null$5(vm, context, photo, view, dialog, which));
    }

    /**
     * Same branch as in onClickImage. An index at or past the list size opens the add flow with a
     * null id, and an existing photo gets the menu unless it is loading.
     */
    static Observable<AlertDialog.Builder> _lambda$onClickImage$7(UserViewModel vm, View view, Integer i1, Context context) {
        if (i1 >= vm.model.getPhotos().size()) {
            AnalyticsTracker.getInstance().logEvent(vm.mCategoryName, "add_photo_sign");
            return vm.getChangePictureObservable(context, null);
        }
        return Observable.just(vm.model.getPhotos().get(i1))
                .filter(UserViewModel::_lambda$null$1)
                .map(photo -> _lambda$null$6(vm, context, view, photo));
    }

    /**
     * Identity function, used by flatMap to unwrap the inner observable.
     */
    static Observable _lambda$onClickImage$8(Observable observable) {
        return observable;
    }

    /**
     * Final subscriber for the tap flow: shows the dialog for a non-null builder.
     */
    static void _lambda$onClickImage$9(AlertDialog.Builder builder) {
        if (builder != null)
            new AlertDialogBuilder(builder).create();
    }

    /**
     * Error subscriber for the tap flow: reports and logs the error.
     */
    static void _lambda$onClickImage$10(Throwable throwable) {
        NetworkErrorHandler.handleError(throwable);
        Logger.logException(throwable);
    }

    /**
     * Transaction bodies run on focus loss, each writing one text field into the model.
     */
    static void _lambda$onFocusChange$11(UserViewModel vm, EditText editText, io.realm.Realm realm) {
        vm.model.setNickname(editText.getText().toString());
    }

    static void _lambda$onFocusChange$12(UserViewModel vm, EditText editText, io.realm.Realm realm) {
        vm.model.setEducation(editText.getText().toString());
    }

    static void _lambda$onFocusChange$13(UserViewModel vm, EditText editText, io.realm.Realm realm) {
        vm.model.setOccupation(editText.getText().toString());
    }

    /**
     * Transaction body for a newly checked gender.
     */
    static void _lambda$onCheckedGender$14(UserViewModel vm, Gender gender, io.realm.Realm realm) {
        vm.model.setGender(gender);
    }

    /**
     * Transaction body that stores the picked height.
     */
    static void _lambda$null$15(UserViewModel vm, NumberPicker numberPicker, io.realm.Realm realm) {
        vm.model.setHeight(numberPicker.getValue());
    }

    /**
     * OK handler of the height dialog. It stores the value, clears the height error and refreshes
     * both bindings, in that order.
     */
    static void _lambda$onClickHeight$16(UserViewModel vm, NumberPicker numberPicker, android.content.DialogInterface dialog, int which) {
        vm.mRealm.executeTransaction(realm -> _lambda$null$15(vm, numberPicker, realm));
        vm.msgValidHeight = null;
        vm.notifyPropertyChanged(BR.height);
        vm.notifyPropertyChanged(BR.msgValidHeight);
    }

    /**
     * Maps the validation response back to the submitted profile.
     */
    static Profile _lambda$onCheckValidation$17(Profile profile, Void response) {
        return profile;
    }

    /**
     * Inserts the server's user, or overwrites the stored one with the same primary key.
     */
    static void _lambda$null$18(User result, io.realm.Realm realm) {
        realm.copyToRealmOrUpdate(result);
    }

    /**
     * Detaches the photo listener before the server user is written.
     */
    static User _lambda$onCompleted$19(UserViewModel vm, ResponseUser responseUser) {
        vm.model.getPhotos().removeAllChangeListeners();
        final User result = responseUser.getUser();
        vm.mRealm.executeTransaction(realm -> _lambda$null$18(result, realm));
        return result;
    }

    /**
     * Change-picture menu: 0 opens the camera and 1 the gallery, both carrying id s.
     */
    static void _lambda$null$20(UserViewModel vm, String s, android.content.DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                vm.mImageUtil.startCameraCapture(s);
                break;
            case 1:
                vm.mImageUtil.startGalleryPick(s);
                break;
        }
    }

    /**
     * A builder is returned only when permission was granted; otherwise null.
     */
    static AlertDialog.Builder _lambda$getChangePictureObservable$21(UserViewModel vm, Boolean permit, String s, AlertDialog.Builder builder) {
        if (permit && builder != null)
            builder.setItems(R.array.change_picture, (dialog, which) -> _lambda$null$20(vm, s, dialog, which));
        else builder = null;
        return builder;
    }

    /**
     * Transaction body of onSwitch. Both ids must be found before anything changes. Then the
     * flags, indexMap, the list order and the server request follow in that order.
     */
    static void _lambda$onSwitch$22(UserViewModel vm, String id1, String id2, int index1, int index2, io.realm.Realm realm) {
        int i2 = -1;
        int i1 = -1;
        for (int i = 0; i < vm.model.getPhotos().size(); i++) {
            if (vm.model.getPhotos().get(i).getId().equals(id1))
                i1 = i;
            if (vm.model.getPhotos().get(i).getId().equals(id2))
                i2 = i;
        }
        if (i1 >= 0 && i2 >= 0) {
            vm.model.getPhotos().get(i1).setIsLoading(true);
            vm.model.getPhotos().get(i2).setIsLoading(true);
            int temp = vm.indexMap.get(index1);
            vm.indexMap.put(index1, vm.indexMap.get(index2));
            vm.indexMap.put(index2, temp);
            Collections.swap(vm.model.getPhotos(), i1, i2);
            vm.onSwapImage(id1, id2);
        }
    }

    /**
     * Adds the placeholder Photo with the local uri.
     */
    static void _lambda$addImage$23(UserViewModel vm, String id, Uri uri, io.realm.Realm realm) {
        vm.model.getPhotos().add(new Photo(id, uri.toString()));
    }

    /**
     * Reports the error and turns it into null, so the zip still runs and takes the failure path.
     */
    static ResponseUser _lambda$addImage$24(Throwable throwable) {
        NetworkErrorHandler.handleError(throwable);
        return null;
    }

    /**
     * Replaces the placeholder at its index with the server photo.
     */
    static void _lambda$null$25(UserViewModel vm, int index, Photo resultPhoto, io.realm.Realm realm) {
        vm.model.getPhotos().set(index, resultPhoto);
    }

    /**
     * Removes the placeholder after a failed upload.
     */
    static void _lambda$null$26(UserViewModel vm, Photo photo, io.realm.Realm realm) {
        vm.model.getPhotos().remove(photo);
    }

    /**
     * Result handler for an upload. Success swaps the placeholder for the last server photo,
     * keeping the local fileUri. Failure logs for "sign" and removes the placeholder.
     */
    static Object _lambda$addImage$27(UserViewModel vm, ResponseUser result, String id1) {
        if (result != null) {
            if (vm.mCategoryName.equals("sign")) {
                Map<String, String> eventParam = new HashMap<>();
                eventParam.put("register_photo", "success");
                AnalyticsTracker.getInstance().logEventWithParams(vm.mCategoryName, "register_photo_sign", eventParam);
            }
            RealmList<Photo> userPhotos = result.getUser().getPhotos();
            final Photo resultPhoto = userPhotos.get(userPhotos.size() - 1);
            for (int i = 0; i < vm.model.getPhotos().size(); i++) {
                Photo photo = vm.model.getPhotos().get(i);
                if (photo.getId().equals(id1)) {
                    resultPhoto.setFileUri(photo.getFileUri());
                    final int finalI = i;
                    vm.mRealm.executeTransaction(realm -> _lambda$null$25(vm, finalI, resultPhoto, realm));
                    break;
                }
            }
        } else {
            if (vm.mCategoryName.equals("sign")) {
                Map<String, String> eventParam = new HashMap<>();
                eventParam.put("register_photo", "fail");
                AnalyticsTracker.getInstance().logEventWithParams(vm.mCategoryName, "register_photo_sign", eventParam);
            }
            for (Photo photo : vm.model.getPhotos()) {
                if (photo.getId().equals(id1)) {
                    vm.mRealm.executeTransaction(realm -> _lambda$null$26(vm, photo, realm));
                    break;
                }
            }
        }
        return null;
    }

    /**
     * Marks the photo loading and points it at the new image before the upload.
     */
    static void _lambda$changeImage$28(Photo photo, Uri uri, io.realm.Realm realm) {
        photo.setIsLoading(true);
        photo.setFileUri(uri.toString());
    }

    /**
     * Reports the error and returns null, so the failure path below runs.
     */
    static ResponseUser _lambda$changeImage$29(Throwable throwable) {
        NetworkErrorHandler.handleError(throwable);
        return null;
    }

    /**
     * Puts the server's version of the photo at the local index.
     */
    static void _lambda$null$30(UserViewModel vm, int index, Photo photo, io.realm.Realm realm) {
        vm.model.getPhotos().set(index, photo);
    }

    /**
     * Failure path of a replacement: clears the loading flag and drops fileUri.
     */
    static void _lambda$null$31(Photo photo, io.realm.Realm realm) {
        photo.setIsLoading(false);
        photo.setFileUri(null);
    }

    /**
     * Result handler for a replacement. Success finds the server photo by id and writes it over
     * the local one at the same index. Failure clears the flag and fileUri.
     */
    static Object _lambda$changeImage$32(UserViewModel vm, ResponseUser result, String id1) {
        if (result != null) {
            for (Photo photo : result.getUser().getPhotos()) {
                if (photo.getId().equals(id1)) {
                    for (int i = 0; i < vm.model.getPhotos().size(); i++) {
                        Photo p = vm.model.getPhotos().get(i);
                        if (p.getId().equals(id1)) {
                            photo.setFileUri(p.getFileUri());
                            final int finalI = i;
                            vm.mRealm.executeTransaction(realm -> _lambda$null$30(vm, finalI, photo, realm));
                            break;
                        }
                    }
                    break;
                }
            }
        } else {
            for (Photo photo : vm.model.getPhotos()) {
                if (photo.getId().equals(id1)) {
                    vm.mRealm.executeTransaction(realm -> _lambda$null$31(photo, realm));
                    break;
                }
            }
        }
        return null;
    }

    /**
     * Marks the photo loading before the delete request.
     */
    static void _lambda$onClickRemoveImage$33(Photo photo, io.realm.Realm realm) {
        photo.setIsLoading(true);
    }

    /**
     * Retrofit errors also go through vm's onError, and every error becomes null.
     */
    static ResponseUser _lambda$onClickRemoveImage$34(UserViewModel vm, Throwable throwable) {
        if (throwable instanceof RetrofitException)
            NetworkErrorHandler.handleRetrofitErrorWithListener((RetrofitException) throwable, vm);
        else NetworkErrorHandler.handleError(throwable);
        return null;
    }

    /**
     * Removes the deleted photo from the model list.
     */
    static void _lambda$null$35(UserViewModel vm, Photo p, io.realm.Realm realm) {
        vm.model.getPhotos().remove(p);
    }

    /**
     * Clears the loading flag of the photo at index i.
     */
    static void _lambda$null$36(UserViewModel vm, Integer i, io.realm.Realm realm) {
        vm.model.getPhotos().get(i).setIsLoading(false);
    }

    /**
     * Clears the flag only when the photo at index i has the given id.
     */
    static void _lambda$null$37(UserViewModel vm, String id, Integer i) {
        if (vm.model.getPhotos().get(i).getId().equals(id))
            vm.mRealm.executeTransaction(realm -> _lambda$null$36(vm, i, realm));
    }

    /**
     * Result handler for a delete. Success logs and removes the photo. Failure logs for "sign"
     * only and clears the loading flag of every photo with that id.
     */
    static Object _lambda$onClickRemoveImage$38(UserViewModel vm, ResponseUser result, String id) {
        if (result != null) {
            if (vm.mCategoryName.equals("sign")) {
                Map<String, String> eventParam = new HashMap<>();
                eventParam.put("delete_photo", "success");
                AnalyticsTracker.getInstance().logEventWithParams(vm.mCategoryName, "delete_photo_sign", eventParam);
            } else {
                AnalyticsTracker.getInstance().logEvent(vm.mCategoryName, "delete_photo_myprofile");
            }
            for (Photo p : vm.model.getPhotos())
                if (p.getId().equals(id)) {
                    vm.mRealm.executeTransaction(realm -> _lambda$null$35(vm, p, realm));
                    break;
                }
        } else {
            if (vm.mCategoryName.equals("sign")) {
                Map<String, String> eventParam = new HashMap<>();
                eventParam.put("delete_photo", "fail");
                AnalyticsTracker.getInstance().logEventWithParams("sign", "delete_photo_sign", eventParam);
            }
            vm.mSubscriptionSet.add(Observable.range(0, vm.model.getPhotos().size())
                    .subscribe(i -> _lambda$null$37(vm, id, i)));
        }
        return null;
    }

    /**
     * Reports the swap error and returns null, so the handler undoes the swap.
     */
    static ResponseUser _lambda$onSwapImage$39(Throwable throwable) {
        NetworkErrorHandler.handleError(throwable);
        return null;
    }

    /**
     * One body for both outcomes. Both ids are looked up again and their loading flags cleared
     * inside a single manual transaction.
     */
    static Object _lambda$onSwapImage$40(UserViewModel vm, ResponseUser responseUser, String id3, String id4) {
        int index1 = -1, index2 = -1;
        for (int i = 0; i < vm.model.getPhotos().size(); i++) {
            Photo photo = vm.model.getPhotos().get(i);
            if (photo.getId().equals(id3))
                index1 = i;
            if (photo.getId().equals(id4))
                index2 = i;
        }
        vm.mRealm.beginTransaction();
        if (index1 >= 0 && index1 < vm.model.getPhotos().size())
            vm.model.getPhotos().get(index1).setIsLoading(false);
        if (index2 >= 0 && index2 < vm.model.getPhotos().size())
            vm.model.getPhotos().get(index2).setIsLoading(false);
        // Without a response the server kept the old order, so the local swap is undone.
        if (responseUser == null)
            Collections.swap(vm.model.getPhotos(), index1, index2);
        vm.mRealm.commitTransaction();
        return null;
    }

    /**
     * Sends the code through setApi and maps the response to null.
     */
    static Observable<Object> _lambda$onClickActivateCode$41(UserViewModel vm, String code) {
        APIElement<Void> apiElement = new APIElement<>(APIType.ACTIVATE_CODE.setApi(code));
        return vm.mAPIManager.execute(apiElement).map(user -> null);
    }

    /**
     * Marks the code activated and refreshes its binding.
     */
    static void _lambda$onClickActivateCode$42(UserViewModel vm, String code) {
        vm.isActivatedCode = true;
        vm.notifyPropertyChanged(BR.activatedCode);
    }

    /**
     * Passes the error to handleRetrofitErrorWithListener with vm as the listener.
     */
    static void _lambda$onClickActivateCode$43(UserViewModel vm, Throwable throwable) {
        NetworkErrorHandler.handleRetrofitErrorWithListener((RetrofitException) throwable, vm);
    }

    /**
     * Transaction body that stores the chosen birthday.
     */
    static void _lambda$onDateSet$44(UserViewModel vm, Date birthday, io.realm.Realm realm) {
        vm.model.setBirthday(birthday);
    }
}
