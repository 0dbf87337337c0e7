/*
 * Draws a looping loading animation of three squares. startAnimation makes the view visible and
 * subscribes to a 15 ms interval delivered on the main thread; each tick reaches updateTick
 * through RatingLoadingAction, which stores the tick and invalidates. onDraw then works out the
 * squares' positions, sizes and colours from that tick. stopAnimation, which detaching also runs,
 * unsubscribes and hides the view, and the static setAnimating switches between the two.
 */
package com.obbetra.melo.uis;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.obbetra.melo.R;
import com.obbetra.melo.utils.ObjectUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class RatingLoadingView extends View {

    /**
     * One paint per colour; onDraw rotates which square gets which paint as the cell index
     * advances.
     */
    private final Paint[] paints = new Paint[]{new Paint(Paint.ANTI_ALIAS_FLAG),
            new Paint(Paint.ANTI_ALIAS_FLAG), new Paint(Paint.ANTI_ALIAS_FLAG)};
    private Subscription subscription;
    private int minSize;
    private int maxSize;

    /**
     * Last interval count received. onDraw splits it into 50-tick cycles, so one cycle lasts about
     * 50 × 15 ms = 750 ms.
     */
    long animationTick;

    public static void setAnimating(RatingLoadingView view, boolean animating) {
        if (animating) {
            view.startAnimation();
        } else {
            view.stopAnimation();
        }
    }

    public RatingLoadingView(Context context) {
        this(context, null);
    }

    public RatingLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        minSize = context.getResources().getDimensionPixelSize(R.dimen.rating_loading_rect_min_size);
        maxSize = context.getResources().getDimensionPixelSize(R.dimen.rating_loading_rect_max_size);

        paints[0].setColor(android.support.v4.content.ContextCompat.getColor(context, R.color.periwinkle));
        paints[1].setColor(android.support.v4.content.ContextCompat.getColor(context, R.color.pastel_blue));
        paints[2].setColor(android.support.v4.content.ContextCompat.getColor(context, R.color.periwinkle_blue));

    }

    public void startAnimation() {
        setVisibility(VISIBLE);

        // This guard keeps repeated starts from stacking a second interval; onBackpressureDrop
        // discards ticks while the main thread is behind.
        if (!ObjectUtils.isSubscriptionActive(subscription)) {
            subscription = Observable.interval(15L, TimeUnit.MILLISECONDS).onBackpressureDrop()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(RatingLoadingAction.create(this));
        }
    }

    // stores the emitted tick and redraws
    static void updateTick(RatingLoadingView view, Long tick) {
        view.animationTick = tick;
        view.invalidate();
    }

    public void stopAnimation() {
        if (ObjectUtils.isSubscriptionActive(subscription))
            subscription.unsubscribe();
        setVisibility(INVISIBLE);
    }

    private void drawSquare(Canvas canvas, float x, float y, float width, Paint paint) {
        canvas.drawRect(x - width / 2, y - width / 2,
                x + width / 2, y + width / 2, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float width = getMeasuredWidth();
        float cellWidth = 50f;

        float height = getMeasuredHeight();

        // Worked example: tick 130 gives frameTick 30, cell 130 / 50 % 3 = 2 and percent 0.6.
        long frameTick = animationTick % (long) (cellWidth);
        int cell = (int) (animationTick / (long) (cellWidth)) % 3;
        float percent = (float) frameTick / cellWidth;
        float minSizeF = minSize;
        // The first square stays at minSize and moves from the left edge (centre minSize/2) to the
        // right edge (centre width - minSize/2) as percent goes from 0 to 1.
        drawSquare(canvas, minSize / 2 + (width - minSize) * percent, height / 2, minSizeF,
                paints[(4 - cell) % 3]);
        // The second square moves from the right edge to the centre (width/2 at percent 1) while
        // growing from minSize to maxSize.
        drawSquare(canvas,
                width - minSize / 2 + (minSize - width) * percent / 2, height / 2,
                minSize + (maxSize - minSize) * percent, paints[2 - cell]);
        // The third square moves from the centre to the left edge while shrinking from maxSize to
        // minSize. Each square ends a cycle where the next one starts, and the paint indices shift
        // with cell so every colour stays with its square.
        drawSquare(canvas, (width - width * percent + minSize * percent) / 2, height / 2,
                maxSize + (minSize - maxSize) * percent, paints[(3 - cell) % 3]);
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops the interval first so no further ticks invalidate a detached view.
        stopAnimation();
        super.onDetachedFromWindow();
    }
}
