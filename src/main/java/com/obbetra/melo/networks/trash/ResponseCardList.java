/*
 * Wraps the cards array so the card list can be handled through the shared ResponseList getter.
 */
package com.obbetra.melo.networks.trash;

import com.google.gson.annotations.SerializedName;
import com.obbetra.melo.models.Card;

import java.util.List;

public class ResponseCardList extends ResponseList<Card> {

    @SerializedName(value = "cards")
    List<Card> cards;

    @Override
    public List<Card> getLists() {
        return cards;
    }
}
