package com.obbetra.melo.recyclerviews.holders.interfaces;

import io.realm.an;

/**
 * Binding contract for one model object, whose type is limited by the bound on T.
 */
public interface Bindable<T extends an> {

    void bind(T object);

}
