/*
 * An auto-fit text view that switches to the italic Roboto font from the app's assets after the
 * parent constructor. Auto-fitting measures with getTypeface, so it uses this font.
 */
package com.obbetra.melo.uis.textviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.obbetra.melo.utils.Logger;

public class RobotoItalicTextView extends AutoFitTextView {

    public RobotoItalicTextView(Context context) {
        this(context, null);
    }

    public RobotoItalicTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RobotoItalicTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAutoSize();
    }

    /**
     * Private, so it does not override the parent's initAutoSize; it only sets the typeface and
     * logs any load failure.
     */
    private void initAutoSize() {
        try {
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Italic.ttf");
            setTypeface(typeface);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }
}
