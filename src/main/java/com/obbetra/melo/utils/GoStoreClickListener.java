/*
 * Positive-button handler for the gem purchase dialog. It logs the go-store event, then calls
 * ActivityNavigator.checkPlayServices with the context it was created with.
 */
package com.obbetra.melo.utils;

import android.content.Context;
import android.content.DialogInterface;

import com.obbetra.melo.activities.navigation.ActivityNavigator;

final class GoStoreClickListener implements DialogInterface.OnClickListener {
    /**
     * The context is held as long as the listener is, so an activity context passed here stays
     * reachable with the dialog.
     */
    private final Context context;

    private GoStoreClickListener(Context context){
        this.context = context;
    }

    public static DialogInterface.OnClickListener create(Context context) {
        return new GoStoreClickListener(context);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AnalyticsTracker.getInstance().logEvent("popup", "go_store_gem_purchase_popup");
        ActivityNavigator.getInstance().checkPlayServices(context);
    }
}
