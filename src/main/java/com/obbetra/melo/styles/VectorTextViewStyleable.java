package com.obbetra.melo.styles;

import com.obbetra.melo.R;

/**
 * Attribute array SettingCellView reads with obtainStyledAttributes, in the place of
 * R.styleable (res/values/attrs.xml).
 */
public final class VectorTextViewStyleable {

    /** 0 cellHeading (title), 1 cellSubtitle (description) */
    public static final int[] SettingCellView = R.styleable.SettingCellView;

    private VectorTextViewStyleable() {
    }
}
