/*
 * Static, stateless helpers: an activity liveness check, error display, the gem purchase dialog,
 * and measurements of views and the status bar.
 */
package com.obbetra.melo.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import com.obbetra.melo.R;
import com.obbetra.melo.uis.AlertDialogBuilder;

public class DialogUtils {

    public static boolean isActivityAlive(Activity v) {
        boolean shouldAlive = v != null && !v.isFinishing();
        if (shouldAlive) {
            // isDestroyed is asked only when the activity is non-null and not finishing.
            shouldAlive = !v.isDestroyed();
        }
        return shouldAlive;
    }

    /**
     * Shows an error to the user the same way as every other screen does, through
     * NetworkErrorHandler: server errors get their dialog or toast, anything else a short toast of
     * its message.
     */
    public static void showError(Throwable throwable) {
        NetworkErrorHandler.handleError(throwable);
    }

    public static AlertDialogBuilder createGemPurchaseDialog(Context context, String nickName) {
        // Both events are logged when the builder is created, so building the dialog without
        // showing it still counts as an open.
        AnalyticsTracker.getInstance().logScreen("popup_gem_purchase");
        AnalyticsTracker.getInstance().logEvent("popup", "open_gem_purchase_popup");

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        // OK runs the store check through GoStoreClickListener, and Cancel logs a close. Either
        // button dismisses the dialog.
        alertDialog.setPositiveButton(R.string.ok, GoStoreClickListener.create(context))
            .setNegativeButton(R.string.cancel, CloseDialogClickListener.getInstance());
        return new AlertDialogBuilder(alertDialog).setTitle(nickName).setMessageById(R.string.go_store_popup_message);
    }

    public static View getContentView(Activity activity) {
        // android.R.id.content is the frame that holds the layout set with setContentView, so
        // child 0 is that layout's root. The result is null if no content has been set.
        final ViewGroup main = (ViewGroup) activity.findViewById(android.R.id.content);
        return main.getChildAt(0);
    }

    public static int getStatusBarHeight(Activity activity) {
        int result = 0;
        // getIdentifier returns 0 when no system dimen has this name, and the height then stays 0.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static float getAbsoluteY(View view) {
        float y = 0;

        // Recurses up the parents, adding each getY, which is relative to the parent and includes
        // translationY. It stops at the first parent that is not a View. For example, a view at y
        // 10 inside a parent at y 50, whose parent is at 0, gives 60.
        if (view.getParent() != null && view.getParent() instanceof View) {
            y = view.getY() + getAbsoluteY((View) view.getParent());
        } else {
            y = view.getY();
        }
        return y;
    }
}
