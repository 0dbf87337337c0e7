/*
 * Wraps the archived_cards array returned by archive listing and deletion, or null when the key is
 * absent.
 */
package com.obbetra.melo.networks.trash;

import com.google.gson.annotations.SerializedName;
import com.obbetra.melo.models.ArchiveList;

import java.util.List;

public class ResponseArchive {

   @SerializedName(value = "archived_cards")
    List<ArchiveList> archivedCards;

    public List<ArchiveList> getArchivedCards() {
        return archivedCards;
    }
}
