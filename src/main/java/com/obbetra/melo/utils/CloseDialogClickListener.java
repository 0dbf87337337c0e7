/*
 * Shared negative-button handler for the gem purchase dialog. It only logs a close event to
 * AnalyticsTracker; the AlertDialog button dismisses the dialog itself.
 */
package com.obbetra.melo.utils;

import android.content.DialogInterface;

final class CloseDialogClickListener implements DialogInterface.OnClickListener
{
    private static final CloseDialogClickListener instance = new CloseDialogClickListener();

    private CloseDialogClickListener()
    {
        // guard
    }

    public static DialogInterface.OnClickListener getInstance()
    {
        return instance;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        AnalyticsTracker.getInstance().logEvent("popup", "close_gem_purchase_popup");
    }
}
