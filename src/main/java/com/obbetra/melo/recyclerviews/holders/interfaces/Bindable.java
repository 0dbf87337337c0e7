/*
 * Contract for binding one Realm object into a holder's views.
 */
package com.obbetra.melo.recyclerviews.holders.interfaces;

import io.realm.RealmObject;

public interface Bindable<T extends RealmObject> {

    void bind(T object);

}
