/*
 * Observable base for archive list rows: each row has a fixed key and a Status of header, card or
 * footer, set by its subclass.
 */
package com.obbetra.melo.recyclerviews;

import android.databinding.BaseObservable;

public abstract class ArchiveWrapper extends BaseObservable {


    public enum Status {HEADER, CARD, FOOTER}

    protected final String key;

    protected Status status;


    ArchiveWrapper(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public Status getStatus() {
        return status;
    }
}
