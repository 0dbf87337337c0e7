/*
 * Voice sample listing, where the samples arrive under the generic results key and are exposed
 * through getLists.
 */
package com.obbetra.melo.networks.trash;

import com.google.gson.annotations.SerializedName;
import com.obbetra.melo.models.VoiceSample;

import java.util.List;

public class ResponseVoiceSample extends ResponseList<VoiceSample> {

    @SerializedName(value = "results")
    private List<VoiceSample> samples;

    @Override
    public List<VoiceSample> getLists() {
        return samples;
    }
}
