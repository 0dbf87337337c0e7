/*
 * Shows a toast built from the layer_toast_alert layout at the default toast position;
 * showToastById resolves the string resource and delegates, and showToast acts only for Activity
 * contexts.
 */
package com.obbetra.melo.uis;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.obbetra.melo.R;

public class AlertToastHelper {
    public static void showToastById(Context context, int messageId, int duration) {
        showToast(context, context.getString(messageId), duration);
    }

    public static void showToast(Context context, String message, int duration) {
        if (context != null && context instanceof Activity) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            // If the activity holds a view with id toast_root, inflate attaches the layout to it
            // and returns that view, otherwise it returns the inflated layout itself; the message
            // view is looked up from whichever comes back.
            View view = inflater.inflate(R.layout.layer_toast_alert
                    , (ViewGroup) ((Activity)context).findViewById(R.id.toast_root));
            TextView messageView = (TextView) view.findViewById(R.id.toast_message);
            messageView.setText(message);
            Toast toast = new Toast(context);
            toast.setDuration(duration);
            toast.setView(view);
            toast.show();
        }
    }
}
