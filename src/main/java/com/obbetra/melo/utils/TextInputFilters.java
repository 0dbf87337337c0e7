/*
 * Shared access to the two singleton input filters, plus a check for null or empty strings.
 */
package com.obbetra.melo.utils;

import android.text.InputFilter;

public class TextInputFilters {

    public static InputFilter charFilter = ControlCharFilter.getInstance();
    public static InputFilter leadingSpaceFilter = LeadingSpaceFilter.getInstance();

    public static boolean isNullOrEmpty(String source){
        return source == null || source.length() == 0;
    }
}
