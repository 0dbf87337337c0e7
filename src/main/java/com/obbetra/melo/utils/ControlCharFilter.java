/*
 * Singleton filter shared through TextInputFilters.charFilter. It checks only the inserted range
 * of source from start to end, never the text already in the field.
 */
package com.obbetra.melo.utils;

import android.text.InputFilter;
import android.text.Spanned;

final class ControlCharFilter implements InputFilter {
    private static final ControlCharFilter instance = new ControlCharFilter();
    private ControlCharFilter(){
    }

    public static InputFilter getInstance() {
        return instance;
    }

    // Rejects input containing surrogate or other-symbol characters (e.g. emoji).
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        for (int i = start; i < end; i++) {
            int type = Character.getType(source.charAt(i));
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                // An empty string drops the whole insertion, not just the offending character. For
                // example, pasting two letters followed by an emoji inserts nothing.
                return "";
            }
        }
        // null tells the framework to keep the inserted text as it is.
        return null;
    }
}
