/*
 * Builds a custom toast from the layer_toast_alarm layout and shows it stretched across the top of
 * the screen; both entry points end in showToast, which does nothing unless the context is an
 * Activity.
 */
package com.obbetra.melo.uis;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.obbetra.melo.R;

public class AlarmToastHelper {
    /**
     * The string is resolved before showToast checks the context, so a null context fails here
     * rather than being skipped.
     */
    public static void showToastById(Context context, int messageId, int duration) {
        showToast(context, context.getString(messageId), duration);
    }

    public static void showToast(Context context, String message, int duration) {
        if (context != null && context instanceof Activity) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            View view = inflater.inflate(R.layout.layer_toast_alarm
                    , (ViewGroup) ((Activity)context).findViewById(R.id.toast_root));
            TextView messageView = (TextView) view.findViewById(R.id.toast_message);
            messageView.setText(message);
            Toast toast = new Toast(context);
            toast.setDuration(duration);
            toast.setView(view);
            // FILL_HORIZONTAL with TOP makes the toast span the full width at the top, with zero x
            // and y offsets.
            toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.TOP, 0, 0);
            toast.show();
        }
    }
}
