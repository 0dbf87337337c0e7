/*
 * Static access point for values kept in the app's default SharedPreferences, which getPreferences
 * opens lazily and caches. It holds the session (user id, access token, token type and
 * subscription flag), per-key display counters, rating messages for each gender, country code sets
 * and server-supplied strings. Every write goes through apply, so it is asynchronous and no
 * failure is reported. clearSession ties these values to SessionManager and the Facebook login,
 * and getActivatedReferenceCode looks up the Realm user by the stored user id.
 */
package com.obbetra.melo.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.obbetra.melo.application.LLabApp;
import com.obbetra.melo.enums.ActionType;
import com.obbetra.melo.enums.Gender;
import com.obbetra.melo.models.EvalMessage;
import com.obbetra.melo.networks.trash.ResponseAction;

import java.util.Set;

public class AppPreferences {

    private static final String PRE_KEY_DEVICE_ID = "DeviceID";
    private static final String PRE_KEY_USER_ID = "UserID";
    private static final String PRE_KEY_ACCESS_TOKEN = "AccessToken";
    private static final String PRE_KEY_TOKEN_TYPE = "TokenType";
    private static final String PRE_KEY_REGISTRATION_ID = "RegistrationID";
    private static final String PRE_KEY_IS_SUBSCRIBED = "IsSubscribed";
    private static final String PRE_KEY_INVITATION_POPUP_COUNT = "InvitationPopupCount";
    private static final String PRE_KEY_TIPS_COUNTRY_CODENAME = "TipsCountryCode";
    private static final String PRE_KEY_FAILURE_COUNTRY_CODENAME = "FailureCountryCode";
    private static final String PRE_KEY_FOOTER_OF_TODAY_TAB = "FooterOfTodayTab";
    private static final String PRE_KEY_DESCRIPTION_OF_REFERENCE_CODE_1 = "DescriptionOfReferenceCode1";
    private static final String PRE_KEY_DESCRIPTION_OF_REFERENCE_CODE_2 = "DescriptionOfReferenceCode2";
    private static final String PRE_KEY_ACTIVATE_MESSAGE_OF_REFERENCE_CODE = "ActivateMessageOfReferenceCode";
    private static final String PRE_KEY_INVITATION_MESSAGE = "InvitationMessage";
    private static final String PRE_KEY_IS_SHOWN_TIP_WAITING_EVALUATION = "isShownTipWaitingEvaluation";
    private static final String PRE_KEY_MATCH_LOCK_MESSAGE = "MatchLockMessage";

    private static SharedPreferences preferences;
    /**
     * Keys for the rating messages of rates 1 to 5, with index 0 holding rate 1. saveEvalMessages
     * and getRateMessage both rely on exactly five entries here and in femaleRateMessageKeys.
     */
    private static final String[] maleRateMessageKeys = {"RateMessageForMale1","RateMessageForMale2","RateMessageForMale3","RateMessageForMale4","RateMessageForMale5"};
    private static final String[] femaleRateMessageKeys = {"RateMessageForFemale1","RateMessageForFemale2","RateMessageForFemale3","RateMessageForFemale4","RateMessageForFemale5"};

    /**
     * Needs LLabApp.getInstance() to return a context at the first call; after that the cached
     * instance is reused.
     */
    private static SharedPreferences getPreferences() {
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(LLabApp.getInstance());
        }
        return preferences;
    }

    /**
     * Marks the session invalid before wiping stored credentials, then logs out of Facebook.
     * Writing null removes the user id and access token, so getUserId then returns "" and
     * getAccessToken returns null. The token type, device id and registration id are kept.
     */
    public static void clearSession() {
        SessionManager.setStatus(SessionManager.SessionStatus.INVALID);
        getPreferences()
                .edit()
                .putString(PRE_KEY_USER_ID, null)
                .putString(PRE_KEY_ACCESS_TOKEN, null)
                .putBoolean(PRE_KEY_IS_SUBSCRIBED, false)
                .apply();
        FacebookLoginHelper.getInstance().logOut();
    }

    /**
     * Defaults to "" when no device id has been stored. It is package-private, so only classes in
     * this package read or write it.
     */
    static String getDeviceId() {
        return getPreferences().getString(PRE_KEY_DEVICE_ID, "");
    }

    static void setDeviceId(String deviceId) {
        getPreferences().edit().putString(PRE_KEY_DEVICE_ID, deviceId).apply();
    }

    public static String getUserId() {
        return getPreferences().getString(PRE_KEY_USER_ID, "");
    }

    public static void setUserId(String userId) {
        getPreferences().edit().putString(PRE_KEY_USER_ID, userId).apply();
    }

    public static String getAccessToken() {
        // Unlike most getters here, this defaults to null, so callers can tell a missing token
        // from an empty one.
        return getPreferences().getString(PRE_KEY_ACCESS_TOKEN, null);
    }

    static void setAccessToken(String accessToken) {
        getPreferences().edit().putString(PRE_KEY_ACCESS_TOKEN, accessToken).apply();
    }

    public static String getTokenType() {
        return getPreferences().getString(PRE_KEY_TOKEN_TYPE, null);
    }

    static void setTokenType(String tokenType) {
        getPreferences().edit().putString(PRE_KEY_TOKEN_TYPE, tokenType).apply();
    }

    public static String getRegistrationId() {
        return getPreferences().getString(PRE_KEY_REGISTRATION_ID, "");
    }

    public static void setRegistrationId(String registrationId) {
        getPreferences().edit().putString(PRE_KEY_REGISTRATION_ID, registrationId).apply();
    }

    /**
     * Defaults to false and is reset to false by clearSession. shouldShowAction reads it to hide
     * the LIKE action.
     */
    public static boolean isSubscribed() {
        return getPreferences().getBoolean(PRE_KEY_IS_SUBSCRIBED, false);
    }

    public static void setSubscribed(boolean isSubscribed) {
        getPreferences().edit().putBoolean(PRE_KEY_IS_SUBSCRIBED, isSubscribed).apply();
    }

    /**
     * Read-only check: the count grows only through incrementActionCount. An action is shown while
     * its count is below 2, and LIKE is hidden for subscribers whatever the count. For example, a
     * key already shown twice has count 2 and returns false.
     */
    public static boolean shouldShowAction(String actionKey) {
        int count = getPreferences().getInt(actionKey, 0);
        return (!actionKey.equals(ActionType.LIKE.name()) || !AppPreferences.isSubscribed()) && count < 2;
    }

    public static void incrementActionCount(String actionKey) {
        int count = getPreferences().getInt(actionKey, 0);
        getPreferences().edit().putInt(actionKey, ++count).apply();
    }

    /**
     * Counts itself: the first two calls store 1 and 2 and return true, and every later call
     * returns false without writing.
     */
    public static boolean shouldShowInvitationPopup() {
        int count = getPreferences().getInt(PRE_KEY_INVITATION_POPUP_COUNT, 0);
        if (count < 2) {
            getPreferences().edit().putInt(PRE_KEY_INVITATION_POPUP_COUNT, ++count).apply();
            return true;
        }
        return false;
    }

    /**
     * Stores the message for rate i+1 under key index i for both genders in one editor, committed
     * with a single apply. A null argument writes nothing.
     */
    public static void saveEvalMessages(EvalMessage evalMessage) {
        if (evalMessage != null) {
            SharedPreferences.Editor editor = getPreferences().edit();
            for (int i=0; i<5; i++) {
                editor.putString(maleRateMessageKeys[i], evalMessage.getMessage(Gender.MALE, i+1));
                editor.putString(femaleRateMessageKeys[i], evalMessage.getMessage(Gender.FEMALE, i+1));
            }
            editor.apply();
        }
    }

    /**
     * Rate is expected in 1 to 5 and maps to key index rate-1, so rate 3 with MALE reads
     * RateMessageForMale3. A null gender or a rate of 0 or less returns "" without reading.
     */
    public static String getRateMessage(Gender gender, int rate) {
        String message = "";
        if (gender != null && rate > 0) {
            switch (gender) {
                case MALE:
                    message = getPreferences().getString(maleRateMessageKeys[rate - 1], "");
                    break;
                case FEMALE:
                    message = getPreferences().getString(femaleRateMessageKeys[rate - 1], "");
                    break;
            }
        }
        return message;
    }

    /**
     * The set is stored as given. getTipsCountryCode compares entries against upper-cased input,
     * so entries are expected in upper case.
     */
    public static void setTipsCountryCodes(Set<String> countryCodes) {
        getPreferences().edit().putStringSet(PRE_KEY_TIPS_COUNTRY_CODENAME, countryCodes).apply();
    }

    /**
     * Returns the given code unchanged when the stored set contains its upper-case form, and
     * "global" otherwise; an empty or missing set also gives "global". Example: with stored
     * {"TR"}, input "tr" returns "tr" and input "DE" returns "global". The argument must be
     * non-null whenever a set is stored.
     */
    public static String getTipsCountryCode(String countryCode) {
        Set<String> countryCodes = getPreferences().getStringSet(PRE_KEY_TIPS_COUNTRY_CODENAME, null);
        if ( ObjectUtils.isCollectionEmpty(countryCodes) ) {
            countryCode = "global";
        } else if ( !countryCodes.contains(countryCode.toUpperCase()) ) {
            countryCode = "global";
        }
        return countryCode;
    }

    public static void setFailureCountryCodes(Set<String> countryCodes) {
        getPreferences().edit().putStringSet(PRE_KEY_FAILURE_COUNTRY_CODENAME, countryCodes).apply();
    }

    /**
     * Same rule as getTipsCountryCode, checked against the separately stored failure country set.
     */
    public static String getFailureCountryCode(String countryCode) {
        Set<String> countryCodes = getPreferences().getStringSet(PRE_KEY_FAILURE_COUNTRY_CODENAME, null);
        if ( ObjectUtils.isCollectionEmpty(countryCodes) ) {
            countryCode = "global";
        } else if ( !countryCodes.contains(countryCode.toUpperCase()) ) {
            countryCode = "global";
        }
        return countryCode;
    }

    /**
     * Copies six server strings into their own keys, each through a separate editor and apply.
     * commonStrings must be non-null.
     */
    public static void saveCommonStrings(ResponseAction.CommonStrings commonStrings) {
        setFooterOfTodayTab(commonStrings.getFooterOfTodayTab());
        setDescriptionOfReferenceCode1(commonStrings.getDescriptionOfReferenceCode1());
        setDescriptionOfReferenceCode2(commonStrings.getDescriptionOfReferenceCode2());
        setActivateMessageOfReferenceCode(commonStrings.getActivateMessageOfReferenceCode());
        setInvitationMessage(commonStrings.getInvitationMessage());
        setMatchLockMessage(commonStrings.getMatchLockMessage());
    }

    public static String getFooterOfTodayTab() {
        return getPreferences().getString(PRE_KEY_FOOTER_OF_TODAY_TAB, "");
    }

    private static void setFooterOfTodayTab(String message) {
        getPreferences().edit().putString(PRE_KEY_FOOTER_OF_TODAY_TAB, message).apply();
    }

    public static String getDescriptionOfReferenceCode1() {
        return getPreferences().getString(PRE_KEY_DESCRIPTION_OF_REFERENCE_CODE_1, "");
    }

    private static void setDescriptionOfReferenceCode1(String message) {
        getPreferences().edit().putString(PRE_KEY_DESCRIPTION_OF_REFERENCE_CODE_1, message).apply();
    }

    public static String getDescriptionOfReferenceCode2() {
        return getPreferences().getString(PRE_KEY_DESCRIPTION_OF_REFERENCE_CODE_2, "");
    }

    private static void setDescriptionOfReferenceCode2(String message) {
        getPreferences().edit().putString(PRE_KEY_DESCRIPTION_OF_REFERENCE_CODE_2, message).apply();
    }

    public static String getActivateMessageOfReferenceCode() {
        return getPreferences().getString(PRE_KEY_ACTIVATE_MESSAGE_OF_REFERENCE_CODE, "");
    }

    private static void setActivateMessageOfReferenceCode(String message) {
        getPreferences().edit().putString(PRE_KEY_ACTIVATE_MESSAGE_OF_REFERENCE_CODE, message).apply();
    }

    public static String getInvitationMessage() {
        return getPreferences().getString(PRE_KEY_INVITATION_MESSAGE, "");
    }

    private static void setInvitationMessage(String message) {
        getPreferences().edit().putString(PRE_KEY_INVITATION_MESSAGE, message).apply();
    }

    public static boolean isShownTipWaitingEvaluation() {
        return getPreferences().getBoolean(PRE_KEY_IS_SHOWN_TIP_WAITING_EVALUATION, false);
    }

    public static void setShownTipWaitingEvaluation(boolean isShow) {
        getPreferences().edit().putBoolean(PRE_KEY_IS_SHOWN_TIP_WAITING_EVALUATION, isShow).apply();
    }

    public static String getMatchLockMessage() {
        return getPreferences().getString(PRE_KEY_MATCH_LOCK_MESSAGE, "");
    }

    private static void setMatchLockMessage(String message) {
        getPreferences().edit().putString(PRE_KEY_MATCH_LOCK_MESSAGE, message).apply();
    }

    /**
     * The reference code the signed-in user has activated, read from the stored user; "" when no
     * user is stored or no code is activated.
     */
    public static String getActivatedReferenceCode() {
        // The code is copied into a String before the finally block closes the Realm, because
        // managed objects cannot be used after their Realm is closed.
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        try {
            com.obbetra.melo.models.realm.User user = realm.where(com.obbetra.melo.models.realm.User.class)
                    .equalTo("uid", getUserId()).findFirst();
            String code = user == null ? null : user.getActivatedReferenceCode();
            return code == null ? "" : code;
        } finally {
            realm.close();
        }
    }

}
