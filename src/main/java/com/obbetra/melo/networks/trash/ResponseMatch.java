/*
 * Wraps the matches array for match listing and exposes it through getLists, or null if the JSON
 * omits the key.
 */
package com.obbetra.melo.networks.trash;

import com.google.gson.annotations.SerializedName;
import com.obbetra.melo.models.MatchUser;

import java.util.List;

public class ResponseMatch extends ResponseList<MatchUser> {

    @SerializedName(value = "matches")
    private List<MatchUser> matches;

    @Override
    public List<MatchUser> getLists() {
        return matches;
    }
}
