package com.obbetra.melo.uis;

import android.annotation.SuppressLint;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obbetra.melo.R;

/**
 * Wraps an AlertDialog.Builder so that the title and message use custom layouts.
 */
public class AlertDialogBuilder {
    private AlertDialog.Builder builder;
    private final LayoutInflater inflater;

    public AlertDialogBuilder(AlertDialog.Builder builder) {
        this.builder = builder;
        // The inflater uses the builder's context, so the layouts pick up the dialog's theme.
        inflater = LayoutInflater.from(builder.getContext());
    }

    public AlertDialogBuilder setTitleById(int id) {
        return setTitle(builder.getContext().getString(id));
    }

    /**
     * Inflated with no parent because none exists yet. Layout params on the root element are
     * therefore not applied.
     */
    @SuppressLint("InflateParams")
    public AlertDialogBuilder setTitle(String title) {
        // Each call inflates a fresh title view.
        View layer = inflater.inflate(R.layout.layer_alertdialog_title, null);
        ((TextView) layer.findViewById(R.id.title)).setText(title);
        builder.setCustomTitle(layer);
        return this;
    }

    public AlertDialogBuilder setMessageById(int id) {
        return setMessage(builder.getContext().getString(id));
    }

    @SuppressLint("InflateParams")
    public AlertDialogBuilder setMessage(String message) {
        View layer = inflater.inflate(R.layout.layer_alertdialog, null);
        ((TextView) layer.findViewById(R.id.alert_message)).setText(message);
        builder.setView(layer);
        return this;
    }

    /**
     * Delegates to the wrapped builder and shows the dialog; the setters only take effect if they
     * are called before this.
     */
    public AlertDialog create() {
        return builder.show();
    }

    /**
     * Creates the dialog with everything set so far and shows it at once.
     */
    public AlertDialog show() {
        AlertDialog dialog = create();
        dialog.show();
        return dialog;
    }
}
