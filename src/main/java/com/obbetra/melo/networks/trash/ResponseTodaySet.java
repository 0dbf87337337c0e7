/*
 * Maps today_card to one TodaySet and today_cards to the list. Listing, creating and opening all
 * share this type, so check which field is set.
 */
package com.obbetra.melo.networks.trash;

import com.google.gson.annotations.SerializedName;
import com.obbetra.melo.models.TodaySet;

import java.util.List;

public class ResponseTodaySet extends ResponseList<TodaySet> {


    @SerializedName(value = "today_card")
    private TodaySet todaySet;

    @SerializedName(value = "today_cards")
    private List<TodaySet> todaySets;


    @Override
    public List<TodaySet> getLists() {
        return todaySets;
    }

    public TodaySet getTodaySet() {
        return todaySet;
    }
}
