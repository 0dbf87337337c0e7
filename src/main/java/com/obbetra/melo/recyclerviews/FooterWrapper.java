/*
 * Footer row of the archive list with an expanded flag that bound views observe.
 * FooterClickListener is a base for click handlers that keep a reference to their footer row.
 */
package com.obbetra.melo.recyclerviews;

import com.obbetra.melo.BR;
import android.view.View;

public class FooterWrapper extends ArchiveWrapper
{
    private boolean expanded;

    public FooterWrapper(String key)
    {
        super(key);

        status = Status.FOOTER;
    }

    public void setExpanded(boolean expanded)
    {
        this.expanded = expanded;
        notifyPropertyChanged(BR.loading);
    }

    public boolean isExpanded()
    {
        return expanded;
    }

    /**
     * Subclasses implement onClick and reach the row through getFooter.
     */
    public static abstract class FooterClickListener implements View.OnClickListener
    {

        private final FooterWrapper footer;

        public FooterClickListener(FooterWrapper footer)
        {
            this.footer = footer;
        }

        public FooterWrapper getFooter()
        {
            return footer;
        }
    }
}
