/*
 * Collapsing header view driven by scroll positions. Listeners from a RecyclerView or
 * NestedScrollView push offsets into scrollSubject. While the bar is attached it subscribes
 * ScrollOffsetAction, which moves the bar up and scales an optional target child. Heights and the
 * scale factor come from XML attributes read once in the three-argument constructor.
 */
package com.obbetra.melo.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.obbetra.melo.AppResources;
import com.obbetra.melo.R;

import rx.subscriptions.CompositeSubscription;
import rx.subjects.PublishSubject;

public class ScrollableFakeActionBar extends FrameLayout {

    private int targetViewId;
    /**
     * Ratio between the target view's expanded and collapsed size. A value of 0 disables scaling.
     */
    float scaleFactor;

    int maxHeight;
    int minHeight;
    private static final int[] attrs = {
            android.R.attr.minHeight,
            android.R.attr.height
    };

    View scaledView;

    PublishSubject<Integer> scrollSubject;
    private CompositeSubscription subscriptions;

    private RecyclerView.OnScrollListener recyclerScrollListener;
    private NestedScrollView.OnScrollChangeListener nestedScrollListener;

    public ScrollableFakeActionBar(Context context) {
        this(context, null);
    }

    public ScrollableFakeActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Without XML attributes the constructor returns early, leaving scrollSubject and
     * subscriptions null and scaleFactor 0. The null checks in the other methods keep such an
     * instance inert.
     */
    public ScrollableFakeActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs == null || getContext() == null) return;

        // Index 0 of the custom styleable is the target view id and index 1 the scale factor; both
        // default to 0.
        TypedArray array = getContext().obtainStyledAttributes(attrs, AppResources.VectorTextViewStyleable.ScrollableFakeActionBar);
        targetViewId = array.getResourceId(0, 0);
        scaleFactor = array.getFloat(1, 0);
        array.recycle();

        //android:height="@dimen/main_actionBarSize"
        //android:minHeight="@dimen/actionBarSize"
        TypedArray attrsArray = getContext().obtainStyledAttributes(attrs, this.attrs);
        // Indices follow the order of the attrs array, 0 for minHeight and 1 for height; a missing
        // attribute falls back to the dimen.
        maxHeight = attrsArray.getDimensionPixelSize(1, getResources().getDimensionPixelSize(R.dimen.main_actionBarSize));
        minHeight = attrsArray.getDimensionPixelSize(0, getResources().getDimensionPixelSize(R.dimen.actionBarSize));
        attrsArray.recycle();

        scrollSubject = PublishSubject.create();
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if ( targetViewId != 0 ) {
            // findViewById searches this bar and its descendants, so the target must be inside the
            // bar.
            scaledView = findViewById(targetViewId);
        }

        if ( scaledView != null ) {
            // A top-left pivot keeps the target anchored at its top-left corner while it scales.
            scaledView.setPivotX(0);
            scaledView.setPivotY(0);
        }
        if (subscriptions != null && scrollSubject != null) {
            subscriptions.add(scrollSubject.subscribe(ScrollOffsetAction.create(this)));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (subscriptions != null) {
            // clear, unlike unsubscribe, keeps the composite usable, so reattaching subscribes
            // again. The subject itself survives detach.
            subscriptions.clear();
        }
    }

    public PublishSubject<Integer> getScrollSubject() {
        return scrollSubject;
    }

    /**
     * Created once and cached, so repeated calls return the same listener and it can be removed
     * later. It sends the absolute offset from computeVerticalScrollOffset rather than dy.
     */
    public RecyclerView.OnScrollListener getOnRecyclerViewScrollListener() {
        if (recyclerScrollListener == null) {
            recyclerScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    int scrollTop = recyclerView.computeVerticalScrollOffset();
                    if (scrollSubject != null) {
                        scrollSubject.onNext(scrollTop);
                    }
                }
            };
        }
        return recyclerScrollListener;
    }

    public NestedScrollView.OnScrollChangeListener getOnScrollChangeListener() {
        if (nestedScrollListener == null) {
            nestedScrollListener = FakeActionBarScrollListener.create(this);
        }
        return nestedScrollListener;
    }

    // Forwards the vertical scroll position of a NestedScrollView to the scroll subject.
    static void handleNestedScrollChange(ScrollableFakeActionBar bar, NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (bar.scrollSubject != null) {
            bar.scrollSubject.onNext(scrollY);
        }
    }

}
