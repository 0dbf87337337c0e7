/*
 * Header row of the archive list with an expanded flag that bound views observe.
 * HeaderClickListener is a base for click handlers that keep a reference to their header row.
 */
package com.obbetra.melo.recyclerviews;

import com.obbetra.melo.BR;
import android.view.View;

public class HeaderWrapper extends ArchiveWrapper
{
    private boolean expanded;

    public HeaderWrapper(String key)
    {
        super(key);

        status = Status.HEADER;

    }

    public void setExpanded(boolean expanded)
    {
        this.expanded = expanded;
        notifyPropertyChanged(BR.deleteMode);
    }

    public boolean isExpanded()
    {
        return expanded;
    }

    /**
     * Subclasses implement onClick and reach the row through getHeader.
     */
    public static abstract class HeaderClickListener implements View.OnClickListener
    {
        private final HeaderWrapper header;

        public HeaderClickListener(HeaderWrapper hawipper)
        {
            this.header = hawipper;
        }

        public HeaderWrapper getHeader()
        {
            return header;
        }
    }
}
