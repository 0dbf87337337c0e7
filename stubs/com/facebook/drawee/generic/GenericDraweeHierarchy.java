// Stand-in for com.facebook.drawee.generic.GenericDraweeHierarchy (Fresco, which cannot initialise
// under Robolectric): the layers a drawee view draws. Plain: the top-level drawable draws the
// actual image (or, while there is none, the placeholder) and the overlay over it.
package com.facebook.drawee.generic;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class GenericDraweeHierarchy {

    private final RootDrawable topLevelDrawable = new RootDrawable();
    private Drawable placeholderImage;
    private Drawable actualImage;
    private Drawable overlayImage;
    private RoundingParams roundingParams;

    public Drawable getTopLevelDrawable() {
        return topLevelDrawable;
    }

    /**
     * progress and immediate are ignored in this stub; in Fresco they drive the progress bar and
     * whether the image fades in.
     */
    public void setImage(Drawable drawable, float progress, boolean immediate) {
        actualImage = drawable;
        topLevelDrawable.changed();
    }

    public void setPlaceholderImage(Drawable drawable) {
        placeholderImage = drawable;
        topLevelDrawable.changed();
    }

    public void setOverlayImage(Drawable drawable) {
        overlayImage = drawable;
        topLevelDrawable.changed();
    }

    public RoundingParams getRoundingParams() {
        return roundingParams;
    }

    /**
     * This stub only stores the parameters; Fresco applies them, rounding the drawn layers.
     */
    public void setRoundingParams(RoundingParams roundingParams) {
        this.roundingParams = roundingParams;
        topLevelDrawable.changed();
    }

    private final class RootDrawable extends Drawable {

        private Drawable base() {
            return actualImage != null ? actualImage : placeholderImage;
        }

        void changed() {
            onBoundsChange(getBounds());
            invalidateSelf();
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            if (base() != null) {
                base().setBounds(bounds);
            }
            if (overlayImage != null) {
                overlayImage.setBounds(bounds);
            }
        }

        @Override
        public int getIntrinsicWidth() {
            return actualImage != null ? actualImage.getIntrinsicWidth() : -1;
        }

        @Override
        public int getIntrinsicHeight() {
            return actualImage != null ? actualImage.getIntrinsicHeight() : -1;
        }

        @Override
        public void draw(Canvas canvas) {
            if (base() != null) {
                base().draw(canvas);
            }
            if (overlayImage != null) {
                overlayImage.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
