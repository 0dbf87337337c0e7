/*
 * A button whose every constructor ends in the three-argument one, so it loads the bold Roboto
 * font from the app's assets once and applies it. If the asset cannot be read, the exception is
 * logged and the default typeface stays.
 */
package com.obbetra.melo.uis.buttons;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.obbetra.melo.utils.Logger;

public class RobotoBoldButton extends AppCompatButton {

    public RobotoBoldButton(Context context) {
        this(context, null);
    }

    public RobotoBoldButton(Context context, AttributeSet attrs) {
        // Passing 0 for defStyleAttr means no default style attribute is applied on top of the XML
        // attributes.
        this(context, attrs, 0);
    }

    public RobotoBoldButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadTypeface();
    }

    private void loadTypeface() {
        try {
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Bold.ttf");
            setTypeface(typeface);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }
}
