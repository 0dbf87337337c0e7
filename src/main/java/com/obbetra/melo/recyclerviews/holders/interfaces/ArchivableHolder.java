/*
 * Contract for holders that show an ArchiveWrapper: they accept a click listener, bind a wrapper,
 * and report a title and a status.
 */
package com.obbetra.melo.recyclerviews.holders.interfaces;

import android.view.View;

import com.obbetra.melo.recyclerviews.ArchiveWrapper;

public interface ArchivableHolder<T extends ArchiveWrapper> {

    void setClickListener(View.OnClickListener clickListener);

    void bind(T wrapper);

    String getTitle();

    ArchiveWrapper.Status getStatus();

}
