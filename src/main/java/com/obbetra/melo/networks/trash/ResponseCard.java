/*
 * Holds one card plus an optional server message for detail and like requests, and either may be
 * null.
 */
package com.obbetra.melo.networks.trash;

import com.google.gson.annotations.SerializedName;
import com.obbetra.melo.models.Card;

public class ResponseCard {

    @SerializedName(value = "card")
    Card card;

    @SerializedName(value = "message")
    String message;

    public Card getCard() {
        return card;
    }

    public String getMessage() {
        return message;
    }
}
