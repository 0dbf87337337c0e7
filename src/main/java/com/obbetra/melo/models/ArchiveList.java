/*
 * Gson model of one page of archived cards: the cards, the status they share, and whether more can
 * be loaded, taken from more_button_status.
 */
package com.obbetra.melo.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ArchiveList {

    @SerializedName(value = "cards")
    private List<ArchiveCard> cards;

    @SerializedName(value = "card_status")
    private String cardStatus;

    @SerializedName(value = "more_button_status")
    private boolean hasMore;

    public List<ArchiveCard> getCards() {
        return cards;
    }

    public String getCardStatus() {
        return cardStatus;
    }

    public boolean hasMore() {
        return hasMore;
    }

}
