/*
 * Realm collection listener bound to one MessageFragment. On each change it casts the collection
 * to RealmResults and passes it to MessageFragment.onRealmChange, together with the change set
 * describing insertions, deletions and modifications.
 */
package com.obbetra.melo.fragments;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;

final class MessageRealmChangeListener implements OrderedRealmCollectionChangeListener {
  private final MessageFragment fragment;

  private MessageRealmChangeListener(MessageFragment fragment) {
    this.fragment = fragment;
  }

  public static OrderedRealmCollectionChangeListener of(MessageFragment fragment) {
    return new MessageRealmChangeListener(fragment);
  }

  @Override
  public void onChange(Object users, OrderedCollectionChangeSet changeSet) {
    MessageFragment.onRealmChange(fragment, (io.realm.RealmResults) users, changeSet);
  }
}
