/*
 * Contract for showing or hiding a loading indicator.
 */
package com.obbetra.melo.recyclerviews.holders.interfaces;

public interface LoadingToggle {

    void setLoading(boolean isLoading);

}
