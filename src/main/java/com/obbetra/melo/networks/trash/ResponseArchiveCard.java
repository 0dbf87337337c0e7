/*
 * Carries one card opened from the archive, and the getter name differs from the JSON key.
 */
package com.obbetra.melo.networks.trash;

import com.google.gson.annotations.SerializedName;
import com.obbetra.melo.models.ArchiveCard;

public class ResponseArchiveCard {

    @SerializedName(value = "card")
    ArchiveCard card;

    public ArchiveCard getArchiveCard() {
        return card;
    }
}
