/*
 * Singleton filter that keeps a space from being the first character of an empty field.
 */
package com.obbetra.melo.utils;

import android.text.InputFilter;
import android.text.Spanned;

final class LeadingSpaceFilter implements InputFilter {
    private static final LeadingSpaceFilter instance = new LeadingSpaceFilter();

    private LeadingSpaceFilter(){

    }

    public static InputFilter getInstance() {
        return instance;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Only the first inserted character is checked, and only while dest is empty. Pasting a
        // space followed by two letters into an empty field drops all three characters. A space
        // typed after existing text is kept.
        if(dest.length() == 0 && source.length() > 0 && source.charAt(start) == ' '){
            return "";
        }
        return null;
    }
}
