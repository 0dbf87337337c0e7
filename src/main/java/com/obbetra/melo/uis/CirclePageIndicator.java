/*
 * Renders a row of page markers for a ViewPager. Every marker is painted with fillPaint, then one
 * marker is painted again with strokePaint at the current page, shifted by the scroll fraction
 * while a drag or settle is in progress. setViewPager registers this view as the pager's
 * page-change listener, and the listener callbacks update currentPage, pageOffset and scrollState,
 * mostly ending in invalidate so onDraw recomputes positions. Width comes from onMeasure, and the
 * page index and count survive state saving through SavedState.
 */
package com.obbetra.melo.uis;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.obbetra.melo.AppResources;
import com.obbetra.melo.R;

/**
 * Draws one indicator (a rectangle or a circle) for each page and highlights
 * the current page, following the scroll offset.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Its style is also set to FILL, so it fills the highlighted marker rather than outlining it.
     */
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int currentPage;

    /**
     * Total horizontal gap, split evenly over the pageCount - 1 spaces between markers.
     */
    private float indicatorSpacing;
    private int scrollState;
    /**
     * Fraction between 0 and 1 of the way from currentPage to the next page, as reported by
     * onPageScrolled.
     */
    private float pageOffset;
    private int pageCount;
    private boolean useCircles;
    private int viewWidth;


    public CirclePageIndicator(Context context){
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        //Load defaults from resources
        if (!isInEditMode()) {
            fillPaint.setStyle(Paint.Style.FILL);
            strokePaint.setStyle(Paint.Style.FILL);

            //Retrieve styles attributes
            TypedArray a = context.obtainStyledAttributes(attrs, AppResources.Styleable.CirclePageIndicator, defStyle, 0);
            // Attribute index 0 is the base marker colour (default white), 1 the highlight colour
            // (default black), 2 the spacing and 3 the circle switch.
            fillPaint.setColor(a.getColor(0,
                    ContextCompat.getColor(context, R.color.white)));
            strokePaint.setColor(a.getColor(1,
                    ContextCompat.getColor(context, R.color.black)));
            indicatorSpacing = a.getDimension(2,
                    context.getResources().getDimensionPixelSize(R.dimen.indicator_total_margin));
            useCircles = a.getBoolean(3, false);

            a.recycle();
            // The view has not been laid out yet, so this reads 0; the real width arrives in
            // onMeasure.
            viewWidth = getWidth();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Skips drawing with no pages, which also keeps the division below from dividing by zero.
        if (pageCount == 0) {
            return;
        }
        // Example: viewWidth 300, spacing 30, 4 pages gives width (300 - 30) / 4 = 67.5 and a step
        // of 67.5 + 30 / 3 = 77.5, so markers start at 0, 77.5, 155 and 232.5 and the last ends at
        // 300.
        float indicatorWidth = (viewWidth - indicatorSpacing) / pageCount;
        float indicatorHeight = getHeight();
        float currentOffset = 0;
        for (int i = 0; i < pageCount; i++) {
            float leftX = currentOffset;
            if (!useCircles) {
                canvas.drawRect(leftX, 0, leftX + indicatorWidth, indicatorHeight, fillPaint);
            } else {
                canvas.drawCircle(leftX + indicatorWidth / 2, indicatorHeight / 2, indicatorHeight / 2, fillPaint);
            }
            // With one page this is a float division by zero giving an infinite offset, but the
            // loop ends before that offset is used.
            currentOffset = leftX + indicatorWidth + indicatorSpacing / (pageCount - 1);
        }
        // Same step as the loop, guarded for a single page; the modulo keeps an out-of-range page
        // index within the row.
        float leftX = pageCount > 1 ? (currentPage % pageCount) * (indicatorWidth + indicatorSpacing / (pageCount - 1)) : 0;
        switch (this.scrollState) {
            case ViewPager.SCROLL_STATE_IDLE:
                if (!useCircles) {
                    canvas.drawRect(leftX, 0, leftX + indicatorWidth, indicatorHeight, strokePaint);
                } else {
                    canvas.drawCircle(leftX + indicatorWidth / 2, indicatorHeight / 2, indicatorHeight / 2, strokePaint);
                }
                break;
            case ViewPager.SCROLL_STATE_DRAGGING:
            case ViewPager.SCROLL_STATE_SETTLING:
                // Example with the numbers above: page 1 at offset 0.4 draws the highlight at 77.5
                // + 0.4 * 77.5 = 108.5.
                float offset = pageCount > 1 ? pageOffset * (indicatorWidth + indicatorSpacing / (pageCount - 1)) : 0;
                if (!useCircles) {
                    canvas.drawRect(leftX + offset, 0, leftX + indicatorWidth + offset, indicatorHeight, strokePaint);
                } else {
                    canvas.drawCircle(leftX + offset + indicatorWidth / 2, indicatorHeight / 2, indicatorHeight / 2, strokePaint);
                }
                break;
        }
    }

    /**
     * set indicator count
     * @param count the count
     */
    public void setCount(int count){
        this.pageCount = count;
        invalidate();
    }

    public void setViewPager(ViewPager view, int count) {
        // Passing the same pager again returns before count is stored, so a new count needs
        // setCount.
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            // This removes every listener on the old pager, not only this view.
            viewPager.clearOnPageChangeListeners();
        }
        this.viewPager = view;
        // view must be non-null here.
        viewPager.addOnPageChangeListener(this);
        this.pageCount = count;
        // Writes the pager's own current item back to it and records it as currentPage.
        setCurrentItem(viewPager.getCurrentItem());
        invalidate();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setCurrentItem(int currentItem) {
        if (viewPager != null) {
            viewPager.setCurrentItem(currentItem);
        }
        currentPage = currentItem;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // No redraw here; the new state takes effect on the next invalidate.
        scrollState = state;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPage = position;
        pageOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // While scrolling, onPageScrolled already moves currentPage, so a selection is applied
        // directly only when idle.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            currentPage = position;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state was produced by onSaveInstanceState below.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        currentPage = savedState.currentPage;
        this.pageCount = savedState.pageCount;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.currentPage = currentPage;
        savedState.pageCount = pageCount;
        return savedState;
    }

    /**
     * The two ints are read in the same order they are written; changing one side breaks restore.
     */
    private static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        int currentPage;
        int pageCount;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            currentPage = in.readInt();
            pageCount = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(currentPage);
            dest.writeInt(pageCount);
        }
    }

}
