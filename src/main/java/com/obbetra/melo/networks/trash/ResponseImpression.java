/*
 * Maps an impressions list and a single impression, either of which may be null when its key is
 * absent.
 */
package com.obbetra.melo.networks.trash;

import com.google.gson.annotations.SerializedName;
import com.obbetra.melo.models.Impression;

import java.util.List;

public class ResponseImpression extends ResponseList<Impression> {

    @SerializedName(value = "impressions")
    private List<Impression> impressions;

    /**
     * The single impression arrives under the evaluation key, not impression.
     */
    @SerializedName(value = "evaluation")
    private Impression impression;

    @Override
    public List<Impression> getLists() {
        return impressions;
    }

    public Impression getImpression() {
        return impression;
    }
}
