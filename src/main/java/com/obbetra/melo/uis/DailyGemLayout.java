/*
 * Paints a white disc and, over it, a gradient-filled arc behind the layout's children.
 * onSizeChanged rebuilds the diagonal gradient and the arc path for each new size, and onDraw
 * paints both before the children; until the first size change the path is null and only the disc
 * is drawn.
 */
package com.obbetra.melo.uis;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * layout that draws a white circle and a gradient arc behind its content
 */
public class DailyGemLayout extends LinearLayout {

    /**
     * Colours are packed ARGB ints; with no positions given to LinearGradient they are spaced
     * evenly along the gradient.
     */
    private static final int[] gradientColors = new int[]{-941572099, -35079, -7174918, -8288518, -3358209};
    private Path clipPath;
    private Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint gradientPaint;

    public DailyGemLayout(Context context) {
        this(context, null);
    }

    public DailyGemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DailyGemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A layout draws nothing by default; onDraw must run even without a background.
        setWillNotDraw(false);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(Color.WHITE);

        gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gradientPaint.setAntiAlias(true);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        LinearGradient gradient = new LinearGradient(0, 0, w, h, gradientColors, null, Shader.TileMode.CLAMP);
        gradientPaint.setShader(gradient);
        clipPath = new Path();
        RectF gemBoundsF = new RectF(0, 0, w, h);
        // On an empty path this starts at 30 degrees clockwise from the right-hand side and sweeps
        // 120 degrees along the bottom of the oval; filling the open path paints the region
        // between the arc and its chord.
        clipPath.arcTo(gemBoundsF, 30, 120, false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The disc has radius half the height and is centred at (radius, radius), so it touches
        // the left edge and fills a square view exactly.
        int boundRadius = getMeasuredHeight() / 2;
        canvas.drawCircle(boundRadius, boundRadius, boundRadius, backgroundPaint);
        if (clipPath != null)
            canvas.drawPath(clipPath, gradientPaint);
        super.onDraw(canvas);
    }
}
