/*
 * An edit text that loads the regular Noto Sans font from the app's assets in every constructor
 * and applies it. Each constructor calls its matching superclass constructor rather than chaining.
 * If the asset cannot be read, the exception is logged and the default typeface remains.
 */
package com.obbetra.melo.uis.textviews;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.obbetra.melo.utils.Logger;

public class NotoRegularEditText extends AppCompatEditText {

    public NotoRegularEditText(Context context) {
        super(context);
        loadTypeface();
    }

    public NotoRegularEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadTypeface();
    }

    public NotoRegularEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadTypeface();
    }

    private void loadTypeface() {
        try {
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/NotoSans-Regular.ttf");
            setTypeface(typeface);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }
}
