/*
 * Sends a request for a list of archive cards and wires its outcome into Realm. The card IDs go
 * out as a JSON array and only the first emission is used. A response is stored by
 * ArchiveResponseAction, and a failure writes the same cards through ArchiveErrorAction.
 */
package com.obbetra.melo.archive;

import com.obbetra.melo.application.LLabApp;
import com.obbetra.melo.models.ArchiveCard;
import com.obbetra.melo.utils.JsonArrayBuilder;
import com.obbetra.melo.utils.voice.ActionRequests;

import java.util.List;

public class ArchiveManager {

  private static ArchiveManager instance;
  private static final Object LOCK = new Object();

  /**
   * Lazily creates the single instance, checking null twice so that threads racing past the first
   * check still build only one.
   */
  public static ArchiveManager getInstance() {

    if (instance == null) {
      synchronized (LOCK) {
        if (instance == null) {
          instance = new ArchiveManager();
        }
      }
    }
    return instance;
  }

  public void archiveCards(List<ArchiveCard> cards) {
    // Null bounds are passed straight through to the request.
    sendArchive(cards, null, null);
  }

  public void sendArchive(List<ArchiveCard> cards, String fromTime, String toTime) {
    JsonArrayBuilder builder = new JsonArrayBuilder();
    for (ArchiveCard card : cards) {
      builder.add(card.getId());
    }

    ActionRequests.deleteArchive(LLabApp.getInstance().getAppComponent().getApiService(), builder.getArray(), fromTime, toTime)
      .take(1)
      .subscribe(ArchiveResponseAction.getInstance(), ArchiveErrorAction.create(cards));
  }
}
