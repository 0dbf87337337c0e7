/*
 * Contract for a list adapter backed by an ordered Realm collection: it reports its item count and
 * accepts a replacement data set.
 */
package com.obbetra.melo.recyclerviews.adapters.realm;

import io.realm.OrderedRealmCollection;
import io.realm.RealmObject;

public abstract interface RealmListAdapter<T extends RealmObject>
{
  public abstract int getItemCount();
  
  public abstract void updateData(OrderedRealmCollection<T> data);
}
