/*
 * Handles Cancel on the locked-card popup. It only logs an analytics event through the wrapper, so
 * the card stays locked and no request is sent.
 */
package com.obbetra.melo.recyclerviews;

import android.content.DialogInterface;

final class LockedArchiveCancelListener implements DialogInterface.OnClickListener
{
    private final ArchiveCardWrapper wrapper;

    private LockedArchiveCancelListener(ArchiveCardWrapper wrapper)
    {
        this.wrapper = wrapper;
    }

    public static DialogInterface.OnClickListener create(ArchiveCardWrapper wrapper)
    {
        return new LockedArchiveCancelListener(wrapper);
    }

    @Override
    final public void onClick(DialogInterface dialog, int which)
    {
        wrapper.trackEvent("cancel_locked_archive_popup");
    }
}
