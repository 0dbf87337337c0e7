// Stand-in for com.facebook.drawee.generic.RoundingParams (Fresco, which cannot initialise under
// Robolectric). Plain: the corner radii are kept, not drawn.
package com.facebook.drawee.generic;

public class RoundingParams {

    private final float[] cornersRadii = new float[8];

    public RoundingParams setCornersRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        cornersRadii[0] = cornersRadii[1] = topLeft;
        cornersRadii[2] = cornersRadii[3] = topRight;
        cornersRadii[4] = cornersRadii[5] = bottomRight;
        cornersRadii[6] = cornersRadii[7] = bottomLeft;
        return this;
    }

    /** Eight values, two per corner, clockwise from the top-left corner. */
    public float[] getCornersRadii() {
        return cornersRadii;
    }
}
