/*
 * Holds the Gson-parsed body of the actions request. The action list goes through the shared list
 * getter, and the rest carries version importance, two country code lists, a rating message, card
 * statuses and a set of server-supplied display strings. Any key missing from the JSON leaves its
 * field null.
 */
package com.obbetra.melo.networks.trash;

import com.google.gson.annotations.SerializedName;
import com.obbetra.melo.enums.StatusItem;
import com.obbetra.melo.models.Action;
import com.obbetra.melo.models.EvalMessage;

import java.util.List;

public class ResponseAction extends ResponseList<Action> {
    /**
     * Only the importance string is read from this nested object, and Gson ignores any other keys
     * in it.
     */
    @SerializedName(value = "version")
    private Version version;

    @SerializedName(value = "actions")
    private List<Action> actions;

    /**
     * Kept as raw strings, with no validation or normalization.
     */
    @SerializedName(value = "tips_country_code")
    private List<String> tipsCountryCode;

    @SerializedName(value = "rate_message")
    private EvalMessage rateMessage;

    @SerializedName(value = "card_statuses")
    private List<StatusItem> cardStatuses;

    @SerializedName(value = "failure_popup_country_code")
    private List<String> failureCountryCode;

    @SerializedName(value = "strings")
    private CommonStrings commonStrings;

    /**
     * Returns the actions array so generic list handling can treat this like any other
     * ResponseList, or null when the key is missing.
     */
    @Override
    public List<Action> getLists() {
        return actions;
    }

    public List<StatusItem> getCardStatuses() {
        return cardStatuses;
    }

    public List<String> getTipsCountryCode() {
        return tipsCountryCode;
    }

    public CommonStrings getCommonStrings() {
        return commonStrings;
    }

    public Version getVersion() {
        return version;
    }

    public EvalMessage getRateMessage() {
        return rateMessage;
    }

    public List<String> getFailureCountryCode() {
        return failureCountryCode;
    }

    /**
     * Server-provided UI texts mapped by JSON key. Field names differ from the keys, so a key
     * rename belongs only in the annotation.
     */
    public static class CommonStrings{
        @SerializedName(value = "suggestion_tab_above_more_button")
        private String footerOfTodayTab;

        @SerializedName(value = "invitation_code_sharing_message_raw")
        private String invitationMessage;

        /**
         * The 1 and 2 suffixes hold the new-user and member variants of the reference code
         * description.
         */
        @SerializedName(value = "reference_code_description_for_new_user")
        private String descriptionOfReferenceCode1;

        @SerializedName(value = "reference_code_description_for_member")
        private String descriptionOfReferenceCode2;

        @SerializedName(value = "reference_code_activation_success_message")
        private String activateMessageOfReferenceCode;

        @SerializedName(value = "match_lock_description_message")
        private String matchLockMessage;
        

        public String getDescriptionOfReferenceCode1() {
            return descriptionOfReferenceCode1;
        }

        public String getDescriptionOfReferenceCode2() {
            return descriptionOfReferenceCode2;
        }

        public String getActivateMessageOfReferenceCode() {
            return activateMessageOfReferenceCode;
        }

        public String getFooterOfTodayTab() {
            return footerOfTodayTab;
        }

        public String getInvitationMessage() {
            return invitationMessage;
        }

        public String getMatchLockMessage() {
            return matchLockMessage;
        }

    }
    /**
     * Importance is left as an unparsed string.
     */
    public static class Version{
        @SerializedName(value = "importance")
        private String importance;

        public String getImportance() {
            return importance;
        }
    }

}
