/*
 * Handles OK on the locked-card popup. It logs an event, then requests OPEN_LOCKED_CARD for the
 * wrapper's card id through the app's API service, with a progress dialog from ProgressDialogUtils
 * around the call.
 */
package com.obbetra.melo.recyclerviews;

import android.content.DialogInterface;
import android.view.View;

import com.obbetra.melo.application.LLabApp;
import com.obbetra.melo.utils.ProgressDialogUtils;
import com.obbetra.melo.utils.voice.ActionRequests;

final class LockedArchiveOkListener implements DialogInterface.OnClickListener
{
    /**
     * Kept only for its context, which the progress dialog and the later navigation use.
     */
    private final View view;
    private final ArchiveCardWrapper wrapper;

    private LockedArchiveOkListener(ArchiveCardWrapper wrapper, View view)
    {
        this.wrapper = wrapper;
        this.view = view;
    }

    public static DialogInterface.OnClickListener create(ArchiveCardWrapper wrapper, View view)
    {
        return new LockedArchiveOkListener(wrapper, view);
    }

    @Override
    final public void onClick(DialogInterface dialog, int which)
    {
        wrapper.trackEvent("ok_locked_archive_popup");
        // Success goes to LockedArchiveSuccessAction and errors to the shared ErrorLogAction. The
        // wrapper's card must still be non-null here, because its id is read when OK is pressed.
        ProgressDialogUtils.withProgressSingle(
                ActionRequests.openArchiveCard(LLabApp.getInstance().getAppComponent().getApiService(), wrapper.card.getId(), "OPEN_LOCKED_CARD"),
                view.getContext(), true)
                .subscribe(LockedArchiveSuccessAction.create(wrapper, view), ErrorLogAction.get());
    }
}
