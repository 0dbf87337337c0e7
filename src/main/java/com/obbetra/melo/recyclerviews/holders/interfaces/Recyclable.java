/*
 * Hook that lets a holder reset its state when it is recycled.
 */
package com.obbetra.melo.recyclerviews.holders.interfaces;

public interface Recyclable {

    void onRecycle();

}
