/*
 * Maps a gender and a 1–5 rating to a message parsed by Gson. The JSON holds one message set per
 * gender, under male and female. getMessage first picks the set that matches the gender, then the
 * text for the rating, and returns null whenever either is missing.
 */
package com.obbetra.melo.models;

import com.google.gson.annotations.SerializedName;
import com.obbetra.melo.enums.Gender;

public class EvalMessage {

    @SerializedName(value = "male")
    private RateMessage male;

    @SerializedName(value = "female")
    private RateMessage female;

    /**
     * Returns null for a null gender, for a gender other than FEMALE or MALE, or when that
     * gender's set was absent from the JSON. MALE is the last case, so its missing break has no
     * effect.
     */
    public String getMessage(Gender gender, int rate) {
        String message = null;
        if (gender != null) {
            switch (gender) {
                case FEMALE:
                    if (female != null) {
                        message = female.getMessage(rate);
                    }
                    break;
                case MALE:
                    if (male != null) {
                        message = male.getMessage(rate);
                    }
            }
        }

        return message;
    }

    /**
     * Each field is filled from a JSON key that is the rating digit itself, "1" through "5".
     */
    private static class RateMessage {

        @SerializedName(value = "1")
        private String message1;

        @SerializedName(value = "2")
        private String message2;

        @SerializedName(value = "3")
        private String message3;

        @SerializedName(value = "4")
        private String message4;

        @SerializedName(value = "5")
        private String message5;

        /**
         * Example: rate 3 returns message3. Any rate outside 1–5, including 0 or negative values,
         * falls through the switch and returns null.
         */
        public String getMessage(int rate) {
            String message = null;
            switch (rate) {
                case 1:
                    message = message1;
                    break;
                case 2:
                    message = message2;
                    break;
                case 3:
                    message = message3;
                    break;
                case 4:
                    message = message4;
                    break;
                case 5:
                    message = message5;
                    break;
            }
            return message;
        }
    }

}
