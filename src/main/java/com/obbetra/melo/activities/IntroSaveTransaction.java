/*
 * Realm transaction that replaces the whole stored database with two given lists. Every stored
 * object is deleted first, then each non-null list is copied back in.
 */
package com.obbetra.melo.activities;

import io.realm.Realm;

import java.util.List;

final class IntroSaveTransaction implements Realm.Transaction {
  private final List firstItems;
  private final List secondItems;

  private IntroSaveTransaction(List firstItems, List secondItems) {
    this.firstItems = firstItems;
    this.secondItems = secondItems;
  }

  public static Realm.Transaction create(List firstItems,
      List secondItems) {
    return new IntroSaveTransaction(firstItems, secondItems);
  }

  @Override
  public void execute(Realm realm) {
    // As IntroActivity does: wipe everything, then write back only the kept actions and status items.
    realm.deleteAll();
    // A null list is skipped, so passing null for both leaves the Realm empty.
    if (firstItems != null) {
      // Objects whose primary key already exists are updated rather than duplicated.
      realm.copyToRealmOrUpdate((List) firstItems);
    }
    if (secondItems != null) {
      realm.copyToRealmOrUpdate((List) secondItems);
    }
  }
}
