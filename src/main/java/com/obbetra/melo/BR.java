/*
 * Gives each bindable property and layout variable a small int id and stores the id's name at the
 * same index in NAMES. The constants are the values that notifyPropertyChanged and setVariable
 * receive. DataBinderMapper.convertBrIdToString reads NAMES to turn an id back into text, so a
 * constant and its NAMES slot must change together. NAMES length, not the highest constant, bounds
 * which ids that lookup accepts.
 */
package com.obbetra.melo;

/**
 * What the data binding compiler generates: one id per bindable property or layout variable. The
 * numbers are the ones the view models pass to notifyPropertyChanged and the bindings switch on in
 * setVariable; ids the code uses under no single clear name are left unnamed.
 */
public class BR {
    /**
     * Id 0 is the data binding library's "every property" id: notifyChange reports it, and a
     * binding told of 0 re-evaluates all its expressions. No single property may use it.
     */
    public static final int _all = 0;
    /**
     * Ids are not contiguous. Ids 1, 5, 6 and the other gaps have no constant here and hold null
     * in NAMES, so convertBrIdToString returns null for them.
     */
    public static final int activatedCode = 2;
    public static final int alert = 3;
    public static final int charge = 4;
    public static final int birthday = 7;
    public static final int card = 9;
    public static final int chatroom = 11;
    public static final int tipId = 16;
    public static final int suggestionTitle = 17;
    public static final int deleteMode = 20;
    public static final int presenter = 22;
    public static final int titleRes = 23;
    public static final int duration = 24;
    public static final int emptyChat = 26;
    public static final int emptyMatch = 27;
    public static final int emptyRatee = 29;
    public static final int errorString = 31;
    public static final int footerView = 35;
    public static final int fragment = 36;
    public static final int recording = 46;
    public static final int headerHandler = 47;
    public static final int height = 48;
    public static final int impression = 50;
    public static final int highlighted = 51;
    public static final int sampleListViewModel = 57;
    public static final int loading = 59;
    public static final int gender = 62;
    public static final int matchUser = 63;
    public static final int matchViewModel = 64;
    public static final int message = 65;
    public static final int userName = 67;
    public static final int msgValidBirth = 68;
    public static final int msgValidGender = 69;
    public static final int msgValidHeight = 70;
    public static final int recordClickListener = 76;
    public static final int clickHandler = 77;
    public static final int clickListener = 81;
    public static final int refreshListener = 83;
    public static final int scrollListener = 85;
    public static final int passCount = 87;
    public static final int title = 88;
    public static final int photos = 91;
    public static final int photoUrl = 92;
    public static final int playing = 94;
    public static final int progress = 95;
    public static final int progressMessage = 96;
    public static final int rating = 98;
    public static final int ratingUser = 99;
    public static final int recordViewModel = 100;
    public static final int scoreAvg = 107;
    public static final int selected = 111;
    public static final int sharing = 112;
    public static final int suggestedUser1 = 114;
    public static final int suggestedUser2 = 115;
    public static final int temporaryRating = 117;
    public static final int iconResId = 119;
    public static final int todaySet = 120;
    /**
     * Example of the index rule: user is 122, and NAMES[122] is "user", the third entry of the row
     * of eight that starts at index 120 with "todaySet".
     */
    public static final int user = 122;
    public static final int msgValidName = 123;
    public static final int viewModel = 124;
    public static final int visibleFree = 126;
    public static final int voiceSample = 129;
    public static final int item = 131;
    /**
     * 132 is the highest id, so NAMES has 133 entries. A new id above it needs the array extended,
     * with nulls for any skipped ids, up to that index.
     */
    public static final int alpha = 132;

    /** Names by id, for DataBinderMapper.convertBrIdToString; null where an id has no single name. */
    public static final String[] NAMES = {
        "_all", null, "activatedCode", "alert", "charge", null, null, "birthday",
        null, "card", null, "chatroom", null, null, null, null,
        "tipId", "suggestionTitle", null, null, "deleteMode", null, "presenter", "titleRes",
        "duration", null, "emptyChat", "emptyMatch", null, "emptyRatee", null, "errorString",
        null, null, null, "footerView", "fragment", null, null, null,
        null, null, null, null, null, null, "recording", "headerHandler",
        "height", null, "impression", "highlighted", null, null, null, null,
        null, "sampleListViewModel", null, "loading", null, null, "gender", "matchUser",
        "matchViewModel", "message", null, "userName", "msgValidBirth", "msgValidGender", "msgValidHeight", null,
        null, null, null, null, "recordClickListener", "clickHandler", null, null,
        null, "clickListener", null, "refreshListener", null, "scrollListener", null, "passCount",
        "title", null, null, "photos", "photoUrl", null, "playing", "progress",
        "progressMessage", null, "rating", "ratingUser", "recordViewModel", null, null, null,
        null, null, null, "scoreAvg", null, null, null, "selected",
        "sharing", null, "suggestedUser1", "suggestedUser2", null, "temporaryRating", null, "iconResId",
        "todaySet", null, "user", "msgValidName", "viewModel", null, "visibleFree", null,
        null, "voiceSample", null, "item", "alpha",
    };
}
